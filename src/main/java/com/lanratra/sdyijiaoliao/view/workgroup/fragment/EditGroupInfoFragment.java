/*
 * A fragment for filling in a work group's name, description, icon, industries and skills, in
 * create mode (starttype 0) or edit mode (starttype 1). The arguments set teamId, tid and the
 * mode, and tid is used to fetch the team's member accounts into a comma-joined string that goes
 * with the create or edit request. Industry and skill choices come back from picker activities
 * through onActivityResult. The icon is picked and cropped by ImagePicker and then uploaded by the
 * presenter. The presenter calls back initIcon, initPageData and createTimeSuccess, and groupInfo
 * is the shared state that all of these fill in and that the save button checks.
 */
package com.lanratra.sdyijiaoliao.view.workgroup.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.bean.WorkGroupInfo;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.common.SelectIndustryActivity;
import com.lanratra.sdyijiaoliao.view.partb.AddMoreSkillActivity;
import com.lanratra.sdyijiaoliao.view.workgroup.adapter.SkillTabAdapter;
import com.lanratra.sdyijiaoliao.view.workgroup.presenter.GroupInfoPresenter;
import com.lanratra.sdyijiaoliao.view.workgroup.view.IGroupInfoView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EditGroupInfoFragment extends Fragment implements View.OnClickListener, IGroupInfoView {

    /**
     * Host callback, run after a valid edit-mode save click and from createTimeSuccess; calls are
     * skipped while it is null.
     */
    private onSaveButonClickListener listener;
    private Button btn_save_group_info;
    private String teamId;
    private EditText ev_edit_group_description;
    private EditText ev_edit_group_name;
    private TextView tv_industry_list;
    private TagFlowLayout gl_skill_list;
    private ImagePicker imagePicker = new ImagePicker();
    private ImageView im_group_icon;
    /**
     * Null until the presenter loads it or until the first industry, skill or icon action creates
     * an empty one with chargePre "0".
     */
    private WorkGroupInfo groupInfo;
    private TextView tv_group_name;
    private TextView tv_group_desc;
    /**
     * Taken from the "starttype" argument, default 0: 0 is create mode, 1 is edit mode.
     */
    private int startType;
    private GroupInfoPresenter presenter;
    /**
     * 0 when the current user owns the group and 1 otherwise; set in initPageData and read by
     * initPageStatus.
     */
    private int identify;
    /**
     * Member accounts joined by commas, filled asynchronously by getGroupmembers; a save before
     * that fetch succeeds sends an empty string.
     */
    private StringBuilder Groupmembers=new StringBuilder();
    private String tId;
    private View ll_skills;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_edit_wrok_group_info, null);
        presenter = new GroupInfoPresenter();
        presenter.attachView(this);
        // setData must run before initView, which reads startType to pick the button label.
        setData();
        initView(view);

        // onActivityCreated requests the info again in every mode, so edit mode makes two requests
        // and create mode makes one.
        if (startType==1){
            presenter.getGroupInfo(teamId);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.getGroupInfo(teamId);
    }

    private void setData(){
        Bundle bundle=getArguments();
        if (bundle!=null){
            teamId =bundle.getString("teamId");
            tId=bundle.getString("tid");
            startType=bundle.getInt("starttype",0);
        }
        getGroupmembers();
    }
    private void getGroupmembers(){
        NimUIKit.getTeamProvider().fetchTeamMemberList(tId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, final List<TeamMember> result, int code) {
                if(success&&result!=null&&!result.isEmpty()) {
                    // Cleared first so a repeated result replaces the list rather than extending
                    // it.
                    Groupmembers.setLength(0);
                    for(int i=0;i<result.size();i++){
                        Groupmembers.append(result.get(i).getAccount()).append(",");
                    }
                    // Drops the trailing comma, so accounts a, b, c become "a,b,c,", then "a,b,c";
                    // the non-empty check guarantees there is a comma to drop.
                    Groupmembers.replace(Groupmembers.length()-1,Groupmembers.length(),"");
                }
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView(View view) {
        btn_save_group_info = view.findViewById(R.id.btn_save_group_info);
        btn_save_group_info.setOnClickListener(this);

        //描述
        ev_edit_group_description = view.findViewById(R.id.ev_edit_group_description);
        //标题
        ev_edit_group_name = view.findViewById(R.id.ev_edit_group_name);
        //行业列表
        tv_industry_list = view.findViewById(R.id.tv_industry_list);
        tv_industry_list.setOnClickListener(this);

        gl_skill_list = view.findViewById(R.id.id_flowlayout);
        gl_skill_list.setOnClickListener(this);

        im_group_icon = view.findViewById(R.id.im_group_icon);
        im_group_icon.setOnClickListener(this);
        tv_group_name=view.findViewById(R.id.tv_group_name);
        tv_group_desc=view.findViewById(R.id.tv_group_desc);
        // Any other startType keeps the label from the layout.
        switch (startType){
            case 0:
                btn_save_group_info.setText(R.string.next_step);
                break;
            case 1:
                btn_save_group_info.setText(R.string.save);

                break;
        }
        ll_skills = view.findViewById(R.id.ll_skills);
        ll_skills.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_industry_list:
                Intent intents=new Intent(getContext(), SelectIndustryActivity.class);
                // The current selection is passed so the picker can show it. Otherwise an empty
                // groupInfo is created, so onActivityResult has an object to store the result in.
                if (groupInfo!=null){
                    intents.putExtra("industries",groupInfo.getIndustryNames());
                    intents.putExtra("industryids",groupInfo.getIndustryIds());
                }else{
                    groupInfo=new WorkGroupInfo();
                    groupInfo.setChargePre("0");
                }
                // Both pickers use request code 200; onActivityResult tells them apart by their
                // result codes.
                startActivityForResult(intents,200);
                break;
            case R.id.btn_save_group_info:
                // Every field is required: both texts, an uploaded icon URL, skills and
                // industries. A null groupInfo also fails.
                if (TextUtils.isEmpty(ev_edit_group_description.getText().toString())||
                        TextUtils.isEmpty(ev_edit_group_name.getText().toString())||
                        groupInfo==null||TextUtils.isEmpty(groupInfo.getGroupPic())||
                        TextUtils.isEmpty(groupInfo.getSkillNames())||TextUtils.isEmpty(groupInfo.getIndustryNames())){
                    Utils.showToast(getContext(),getString(R.string.error_no_fill_data));

                }else if (startType==1){
                    // Edit flow: the host saves with saveData(), which sends the edit request.
                    if (listener!=null){
                        listener.onSaveBtnClick();
                    }
                }else{
                    // Create flow.
                    presenter.createTeamInfo(teamId,ev_edit_group_name.getText().toString(),
                            ev_edit_group_description.getText().toString(),groupInfo,Groupmembers.toString());
                }
                break;
            // Both the tag layout and its surrounding row open the skill picker.
            case R.id.id_flowlayout:
            case R.id.ll_skills:
                Intent intent=new Intent(getContext(), AddMoreSkillActivity.class);
                if (groupInfo!=null){
                    intent.putExtra("skills",groupInfo.getSkillNames());
                    intent.putExtra("skillids",groupInfo.getSkillIds());
                }else{
                    groupInfo=new WorkGroupInfo();
                    groupInfo.setChargePre("0");
                }
                startActivityForResult(intent,200);
                break;
            case R.id.im_group_icon:
                selectPicture();
                break;
        }
    }

    private void selectPicture() {
        // Opens a bottom dialog where item 0 is the gallery and item 1 is the camera. Only the
        // cropped image is uploaded, since onPickImage does nothing, and the upload result comes
        // back through initIcon.
        new AlertDialog.Builder(getContext())
                .setTitle("")
                .setItems(new String[]{getString(R.string.select_from_gallay), getString(R.string.take_pic)}, new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ImagePicker.Callback callback = new ImagePicker.Callback() {
                                    //选择图片后回调方法
                                    @Override
                                    public void onPickImage(Uri imageUri) {
                                    }

                                    //裁剪图片后回调方法
                                    @Override
                                    public void onCropImage(Uri imageUri) {
                                        presenter.uploadGroupInfo(imageUri.getPath());
                                    }
                                };
                                if (which == 0) {
                                    imagePicker.startGallery(EditGroupInfoFragment.this, callback);
                                } else {
                                    imagePicker.startCamera(EditGroupInfoFragment.this, callback);
                                }
                            }
                        })
                .show()
                .getWindow()
                .setGravity(Gravity.BOTTOM);
    }

    public void setListener(onSaveButonClickListener listener) {
        this.listener = listener;
    }
    public interface onSaveButonClickListener{
        void onSaveBtnClick();
    }
    /**
     * The result codes expected from the industry and skill pickers. Any other result code is
     * passed to imagePicker, so gallery, camera and crop results reach its callback.
     */
    public static final int RESULTDATAFROMINDUSTRY=1;
    public static final int RESULTDATAFROMSKILL=2;
    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {
        if (resultCode==RESULTDATAFROMINDUSTRY){
            if (data!=null){
                String industries = data.getStringExtra("industries");
                initIndustryName(industries);
                // groupInfo is non-null here because onClick creates it before launching the
                // picker.
                groupInfo.setIndustryNames(industries);
                String industryids = data.getStringExtra("industryids");
                groupInfo.setIndustryIds(industryids);

            }
        }else if (resultCode==RESULTDATAFROMSKILL){
            String skills = data.getStringExtra("skills");
            String skillids = data.getStringExtra("skillids");
            groupInfo.setSkillIds(skillids);
            groupInfo.setSkillNames(skills);
            initSkills(skills);
        }else{
            imagePicker.onActivityResult(EditGroupInfoFragment.this, requestCode, resultCode, data);
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void initIcon(List<File> imageUri) {
        // Only the first uploaded file is used, so the list must hold at least one entry.
        File uploadReturnInfo=imageUri.get(0);
        if (groupInfo==null){
            groupInfo=new WorkGroupInfo();
            groupInfo.setChargePre("0");
        }
        groupInfo.setGroupPic(uploadReturnInfo.getUrl());
        Glide.with(SdyApplication.getInstance())
                .load(uploadReturnInfo.getUrl())
                .into(im_group_icon);
    }

    @Override
    public void initPageData(WorkGroupInfo groupInfo) {
        // A presenter result can arrive after the fragment has detached; in that case the views
        // are left untouched.
        if (getContext() == null) {
            return;
        }
        this.groupInfo=groupInfo;
        ev_edit_group_name.setText(groupInfo.getGroupName());
        tv_group_name.setText(groupInfo.getGroupName());
        ev_edit_group_description.setText(groupInfo.getGroupDesc());
        tv_group_desc.setText(groupInfo.getGroupDesc());
        initIndustryName(groupInfo.getIndustryNames());
        initSkills(groupInfo.getSkillNames());
        Glide.with(SdyApplication.getInstance())
                .load(groupInfo.getGroupPic())
                .apply(Utils.headPicOptin(getContext()))
                .into(im_group_icon);
        // getGroupOwnId must not be null. The result decides whether the page is editable.
        if (groupInfo.getGroupOwnId().equals(Utils.getUserId(getContext()))) {
            identify = 0;
        } else {
            identify = 1;
        }
        initPageStatus();
    }
    /**
     * Splits on commas into one tag each, so "Java,Go" shows two tags. An empty value leaves the
     * current tags as they are.
     */
    private void initSkills(String skills){
        if (TextUtils.isEmpty(skills)) return;
        String[] split = skills.split(",");
        List<String> skillse=new ArrayList<>();
        for(int i=0;i<split.length;i++){
            skillse.add(split[i]);
        }
        gl_skill_list.setAdapter(new SkillTabAdapter(getContext(),skillse));
    }
    private void initIndustryName(String industry){
        // Industries come as entries separated by "####", each shaped "id==name", and only the
        // name is shown. For example, "3==IT####5==Finance" is shown as "IT,Finance". A group
        // without industries yet (not certified) shows none.
        if (TextUtils.isEmpty(industry)) return;
        String[] split = industry.split("####");
        StringBuilder stringBuffer=new StringBuilder();
        for(int i=0;i<split.length;i++){
            String[] split1 = split[i].split("==");
            // Every entry must contain "==", otherwise index 1 is out of range.
            stringBuffer.append(split1[1]);
            stringBuffer.append(",");
        }
        // Removes the last comma. The loop runs at least once because the string is non-empty, so
        // there is always a comma to remove.
        stringBuffer.replace(stringBuffer.length()-1,stringBuffer.length(),"");
        tv_industry_list.setText(stringBuffer.toString());
    }
    /**
     * Edit-mode save, called by the host when this fragment's own button reports a save.
     */
    public void saveData(){
        presenter.editTeamInfo(teamId,ev_edit_group_name.getText().toString(),
                ev_edit_group_description.getText().toString(),groupInfo,Groupmembers.toString());
    }
    /**
     * Non-owners get read-only labels: the editors and save button are hidden and the icon,
     * industry and skill views stop taking taps. Owners get the editable fields and the labels are
     * hidden.
     */
    private void initPageStatus() {
        if (identify == 1) {
            btn_save_group_info.setVisibility(View.GONE);
            ev_edit_group_description.setVisibility(View.GONE);
            ev_edit_group_name.setVisibility(View.GONE);
            tv_industry_list.setClickable(false);
            gl_skill_list.setClickable(false);
            ll_skills.setClickable(false);
            im_group_icon.setClickable(false);
            tv_group_desc.setVisibility( View.VISIBLE);
            tv_group_name.setVisibility( View.VISIBLE);
        } else {
            ev_edit_group_description.setVisibility( View.VISIBLE);
            ev_edit_group_name.setVisibility(View.VISIBLE);
            tv_group_desc.setVisibility( View.GONE);
            tv_group_name.setVisibility( View.GONE);
        }
    }
    @Override
    public void createTimeSuccess() {

        // After a create, the host is told in the same way as for an edit-mode save click.
        if (listener!=null){
            listener.onSaveBtnClick();
        }
    }

    private void saveInfo(){
    }
}
