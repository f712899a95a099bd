/*
 * Shows one team's profile (avatar, name, skills, industries, description and a one-row grid of
 * members) and lets the viewer invite, hire, favourite or share that team. initPage sets the
 * layout and attaches a GroupInfoPresenter, and initView needs that to have run first, since it
 * looks up views in the layout and calls the presenter through initData. Presenter replies arrive
 * through the IGroupInfoView callbacks, chiefly initGroupInfo, isValidProject, isAuth and
 * isCollection. Invite and hire first settle which project to use: with no project in the Intent,
 * the presenter lists valid projects, and isValidProject either opens project creation, takes the
 * single project, or opens a chooser. The fields groupInfo, userID, teamId, projectId and
 * paymentType hold state that these callbacks write and that the click handlers and dialogs read.
 */
package com.lanratra.sdyijiaoliao.view.partb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.EvaluateItem;
import com.lanratra.sdyijiaoliao.bean.GroupInfo;
import com.lanratra.sdyijiaoliao.bean.ShareObject;
import com.lanratra.sdyijiaoliao.bean.partya.ValidProjectInfo;
import com.lanratra.sdyijiaoliao.dialog.ShareDialog;
import com.lanratra.sdyijiaoliao.utils.Contants;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.adapter.GroupMemberAdapter;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.RealNameAuthActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.HirePersonActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.VaildProjectListActivity;
import com.lanratra.sdyijiaoliao.view.partb.presenter.GroupInfoPresenter;
import com.lanratra.sdyijiaoliao.view.partb.view.IGroupInfoView;
import com.lanratra.sdyijiaoliao.view.sendproject.SendProjectFristActivity;

import java.util.List;

public class GroupInfoActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IGroupInfoView {
    private GridView gv_group_member_list;
    private TextView tv_instry_list;
    private ImageView im_to_right;
    private ImageView im_to_left;
    private Button btn_bottom_btn1, btn_bottom_btn2;
    private String picUrl;
    private GroupInfoPresenter presenter;
    /**
     * Null until the first initGroupInfo call; the favourite and share clicks do nothing while it
     * is null.
     */
    private GroupInfo groupInfo;
    /**
     * Starts as the "userId" Intent extra, then initGroupInfo replaces it with the group owner id,
     * which is what the hire dialog later sends as "toId".
     */
    private String userID;
    /**
     * Set only in initGroupInfo from the team info id; used when adding a favourite, inviting and
     * hiring.
     */
    private String teamId;
    /**
     * Read from the same extra as userID but never overwritten, so it keeps the id the screen was
     * opened with; the share link and share id use it.
     */
    private String currentUid;
    /**
     * Empty means no project has been chosen yet; isValidProject fills it when exactly one valid
     * project exists.
     */
    private String projectId;
    private ImageView im_person_icon;
    private TextView tv_person_nick, tv_person_salary, tv_person_local, tv_skills,
            tv_person_desc;
    private ImageView im_shoucang_icon;

    @Override
    protected void initView() {

        // The title bar's right text is reused as the share button; its id, righttext_imgback, is
        // the share case in onClick.
        tv_next_step = findViewById(R.id.righttext_imgback);
        tv_next_step.setVisibility(View.VISIBLE);
        tv_next_step.setTextColor(getResources().getColor(R.color.main_act_bottom_tab_select));
        tv_next_step.setText(getResources().getString(R.string.share));
        tv_next_step.setOnClickListener(this);

        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText(R.string.zhifu_detail);
        im_back.setOnClickListener(this);
        im_person_icon = findViewById(R.id.im_person_icon);
        tv_person_nick = findViewById(R.id.tv_person_nick);
        tv_person_salary = findViewById(R.id.tv_person_salary);
        im_shoucang_icon = findViewById(R.id.im_shoucang_icon);
        im_shoucang_icon.setOnClickListener(this);
        tv_person_local = findViewById(R.id.tv_person_local);
        tv_instry_list = findViewById(R.id.tv_instry_list);
        gv_group_member_list = (GridView) findViewById(R.id.gv_group_member_list);

        tv_skills = findViewById(R.id.tv_skills);
        im_to_right = findViewById(R.id.im_to_right);
        im_to_left = findViewById(R.id.im_to_left);
        tv_person_desc = findViewById(R.id.tv_person_desc);
        btn_bottom_btn1 = findViewById(R.id.btn_bottom_btn1);
        btn_bottom_btn1.setOnClickListener(this);
        btn_bottom_btn2 = findViewById(R.id.btn_bottom_btn2);
        btn_bottom_btn2.setOnClickListener(this);
        initData();

    }

    /**
     * Reads the launch extras, then asks the presenter to load the team; the result comes back
     * through initGroupInfo.
     */
    private void initData() {
        userID = getIntent().getStringExtra("userId");
        currentUid = getIntent().getStringExtra("userId");
        projectId = getIntent().getStringExtra("projectID");
        presenter.getTeamInfo(userID);
    }


    @Override
    protected void initPage() {
        setContentView(R.layout.act_group_info);
        // Created here rather than in initView because initView ends by calling initData, which
        // already uses the presenter.
        presenter = new GroupInfoPresenter();
        presenter.attachView(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.btn_bottom_btn1:
                UMUtil.event(this, "statusPeopleDetailInviteWork", "智库详情邀请工作-团队");
                // Without a project, index 0 tells isValidProject to take the invite branch once
                // the project list arrives.
                if (TextUtils.isEmpty(projectId)) {
                    presenter.getValidProject(0);
                } else {
                    invitedDialogShow();
                }
                break;
            case R.id.btn_bottom_btn2:
                UMUtil.event(this, "statusPeopleDetailhire", "智库详情雇佣-团队");
                // Hiring starts with a check of the user's real-name status; the reply arrives in
                // isAuth.
                presenter.getUserInfo();

                break;
            case R.id.im_shoucang_icon:
                if (groupInfo == null) {
                    break;
                }
                // An isCollect of 1 means already favourited, so the click removes it by
                // collectId; otherwise it adds one, and whether a project is known picks which
                // presenter call is used. isCollection then reloads the team so the icon and
                // collectId follow the new state.
                if (groupInfo.getIsCollect() == 1) {
                    if (TextUtils.isEmpty(projectId)) {
                        presenter.delNoProjectCollection(groupInfo.getCollectId());
                    } else {
                        presenter.delPersonelCollection(groupInfo.getCollectId());
                    }
                } else {
                    if (TextUtils.isEmpty(projectId)) {
                        presenter.addNoProjectColelction(teamId);
                    } else {
                        presenter.addPersonalCollection(projectId, teamId);
                    }
                }
                break;
            case R.id.righttext_imgback: {// 分享
                if (groupInfo == null) {
                    break;
                }
                UMUtil.event(this, "statusPeopleDetailShare", "智库详情分享-团队");
                ShareObject shareObject = new ShareObject();
                shareObject.setShareTitle(groupInfo.getTeamInfo().getGroupName()); // 分享标题
                shareObject.setShareContent(groupInfo.getTeamInfo().getGroupDesc()); // 分享内容

                shareObject.setShareUrl(Contants.SHARE_WX_PERSON + currentUid + "&teamId=" + currentUid); // 分享链接
                shareObject.setShareLogo(groupInfo.getTeamInfo().getGroupPic()); // 分享头像
                shareObject.setShareDataType(ShareObject.SHARE_JL_DATA_TYPE_PERSON); // 分享类型
                shareObject.setId(currentUid); // 人才或者团队ID
                shareObject.setSharePerson(false);
                shareObject.setmSessionTypeEnum(SessionTypeEnum.Team);
                // The "charge" extra defaults to 0 when the caller did not pass one.
                shareObject.setCharge(getIntent().getFloatExtra("charge", 0));
                shareObject.setShareToPersonAccount(groupInfo.getTeamInfo().gettId());
                ShareDialog shareDialog = new ShareDialog(GroupInfoActivity.this, shareObject);
                shareDialog.show();
                break;
            }
        }
    }

    /**
     * Expects groupInfo to be loaded, since it reads the team info without a null check to fill
     * the dialog header.
     */
    private void invitedDialogShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_invitated_tips, null);
        final TextView content = view.findViewById(R.id.tv_msg);
        final Button btnConfirm = view.findViewById(R.id.btn_confrim);
        final Button btnNegative = view.findViewById(R.id.btn_negative);
        final ImageView im_person_icon = view.findViewById(R.id.im_person_icon);
        final TextView tv_person_nick = view.findViewById(R.id.tv_person_name);
        final TextView tv_skills = view.findViewById(R.id.tv_skills);
        // Resolves the same view id as content; the confirm handler reads the typed message
        // through content.
        final EditText tv_msg = view.findViewById(R.id.tv_msg);
        Glide.with(this).load(groupInfo.getTeamInfo().getGroupPic()).apply(Utils.headPicOptin(this)).into(im_person_icon);
        tv_person_nick.setText(groupInfo.getTeamInfo().getGroupName());
        tv_skills.setText(groupInfo.getTeamInfo().getSkillNames());
        final Dialog dialog = builder.create();
        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout's own
        // background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        // AlertDialog windows block the soft keyboard by default; clearing these two flags lets
        // the message EditText take input, and the next line opens the keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Set after show() so the custom layout replaces the dialog's default content.
        dialog.getWindow().setContentView(view);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = content.getText().toString();
                intitedRequese(message);
                dialog.dismiss();
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the invitation for the current project to the team owner with the typed message; on
     * success the presenter calls invatedSuccess, which reports it and closes the screen.
     */
    public void intitedRequese(String des) {
        presenter.invitatedTeam(projectId, groupInfo.getTeamInfo().getGroupOwnId(), teamId, des);
    }


    /**
     * Payment type sent to the hire screen: 1 when the hourly option is selected, 3 when the
     * milestone option is selected.
     */
    int paymentType = 1;

    private void hireDialogShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_hire_person, null);
        final RadioButton rb_charge_by_hour = view.findViewById(R.id.rb_charge_by_hour);
        rb_charge_by_hour.setChecked(true);
        // Reset on every opening so the value always matches the hourly button checked just above.
        paymentType = 1;
        final RadioButton rb_charge_by_milestone = view.findViewById(R.id.rb_charge_by_milestone);
        rb_charge_by_milestone.setChecked(false);
        TextView tv_charge_by_hour = view.findViewById(R.id.tv_charge_by_hour);
        TextView tv_charge_by_milestone = view.findViewById(R.id.tv_charge_by_milestone);
        // Both the labels and the radio buttons are clickable; every handler sets both buttons
        // explicitly so exactly one stays checked and paymentType matches it.
        tv_charge_by_hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_charge_by_hour.setChecked(true);
                rb_charge_by_milestone.setChecked(false);
                paymentType = 1;

            }
        });
        tv_charge_by_milestone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_charge_by_hour.setChecked(false);
                rb_charge_by_milestone.setChecked(true);
                paymentType = 3;
            }
        });
        rb_charge_by_hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_charge_by_hour.setChecked(true);
                rb_charge_by_milestone.setChecked(false);
                paymentType = 1;

            }
        });
        rb_charge_by_milestone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_charge_by_hour.setChecked(false);
                rb_charge_by_milestone.setChecked(true);
                paymentType = 3;
            }
        });

        final Button btnConfirm = view.findViewById(R.id.btn_confrim);
        final Button btnNegative = view.findViewById(R.id.btn_negative);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        dialog.getWindow().setContentView(view);
        // Opens HirePersonActivity with personalOrTeam 2, the owner id as toId, the team id, the
        // name shown in the header and the avatar URL saved in initGroupInfo; projectId may still
        // be empty when the user had no valid project.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(GroupInfoActivity.this, HirePersonActivity.class);
                i.putExtra("projId", projectId);
                i.putExtra("personalOrTeam", 2);
                i.putExtra("toId", userID);
                i.putExtra("teamId", teamId);
                i.putExtra("name", tv_person_nick.getText().toString());
                i.putExtra("picUrl", picUrl);
                i.putExtra("paymentType", paymentType);
                startActivity(i);
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    @Override
    public void initGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        // An isCollect of 0 shows the plain favourite icon; any other value shows the filled one.
        if (groupInfo.getIsCollect() == 0) {
            im_shoucang_icon.setImageResource(R.mipmap.shoucang);
        } else {
            im_shoucang_icon.setImageResource(R.mipmap.shoucang_profile);
        }
        // From here on userID holds the group owner id instead of the launch extra.
        userID = groupInfo.getTeamInfo().getGroupOwnId();
        teamId = groupInfo.getTeamInfo().getId();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;  // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）

        // The grid is sized to a single row: one column per member, 100 dp wide, with a 104 dp
        // step per member in the total width. For 3 members at density 2.0 the grid is 3 * 104 * 2
        // = 624 px wide with 200 px columns and 5 px spacing; no members gives width 0.
        int pad = 5;
        int memberCount = groupInfo.getTeamMembers().getList().size();
        int gridviewWidth = (int) ((memberCount) * 104 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        gv_group_member_list.setLayoutParams(params);
        gv_group_member_list.setColumnWidth((int) (100 * density));
        gv_group_member_list.setHorizontalSpacing(pad);
        gv_group_member_list.setStretchMode(GridView.NO_STRETCH);
        gv_group_member_list.setNumColumns(memberCount);
        GroupMemberAdapter adapter = new GroupMemberAdapter(this, groupInfo.getTeamMembers().getList());
        gv_group_member_list.setAdapter(adapter);
        // Header fields are filled only when team info is present; the member grid above is built
        // either way.
        if (groupInfo.getTeamInfo() != null) {
            picUrl = groupInfo.getTeamInfo().getGroupPic();
            Glide.with(SdyApplication.getInstance()).load(groupInfo.getTeamInfo().getGroupPic()).apply(Utils.headPicOptin(this)).into(im_person_icon);
            beInbitedUserId = groupInfo.getTeamInfo().getGroupOwnId();
            tv_person_nick.setText(groupInfo.getTeamInfo().getGroupName());
            tv_person_salary.setVisibility(View.GONE);
            setIndustry(groupInfo.getTeamInfo().getIndustryNames());
            tv_person_desc.setText(groupInfo.getTeamInfo().getGroupDesc());
            tv_person_local.setVisibility(View.GONE);
            tv_skills.setText(groupInfo.getTeamInfo().getSkillNames());

        }
    }

    private String beInbitedUserId;

    @Override
    public void showLoading(String message) {
        DialogMaker.showProgressDialog(this, message);
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        showMsg(msg);
    }


    @Override
    public void isValidProject(List<ValidProjectInfo> lists, int index) {
        switch (index) {
            case 0:// 邀请
                if (lists == null || lists.size() == 0) {
                    // No project to invite to, so the user is sent to create one; cancelling there
                    // ends this screen through onActivityResult.
                    SendProjectFristActivity.startForResult(this);
                } else if (lists.size() == 1) {
                    projectId = lists.get(0).getProjId();
                    invitedDialogShow();
                } else {
                    // Several projects: the chooser is opened with 1 as the request and type
                    // arguments for invite, whereas the hire branch below passes 2.
                    VaildProjectListActivity.startForResult(this, 1, groupInfo.getTeamInfo().getGroupName(), groupInfo.getTeamInfo().getSkillNames(), groupInfo.getTeamInfo().getGroupOwnId(), groupInfo.getTeamInfo().getGroupPic(), 1, groupInfo.getTeamInfo().getId());
                }
                break;
            case 1:// 雇佣
                if (lists == null || lists.size() == 0) {
                    // Hiring does not need a project, so the dialog opens even with an empty list
                    // and projectId left empty.
                    hireDialogShow();
                } else if (lists.size() == 1) {
                    projectId = lists.get(0).getProjId();
                    hireDialogShow();
                } else {
                    VaildProjectListActivity.startForResult(this, 2, groupInfo.getTeamInfo().getGroupName(), groupInfo.getTeamInfo().getSkillNames(), groupInfo.getTeamInfo().getGroupOwnId(), groupInfo.getTeamInfo().getGroupPic(), 2, groupInfo.getTeamInfo().getId());
                }
                break;
        }
    }

    @Override
    public void invatedSuccess() {
        // showError is reused only to display the success text before the screen closes.
        showError(getString(R.string.invatied_success));
        finish();
    }

    @Override
    public void initEvalution(List<EvaluateItem> lists) {

    }

    @Override
    public void isCollection(boolean isCollection) {
        // Whatever the result, the team is reloaded so the favourite icon and collectId reflect
        // the server.
        presenter.getTeamInfo(teamId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen returning RESULT_CANCELED closes this one as well; other results keep
        // it open and the returned data is not read.
        if (resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    /**
     * Turns the encoded industry list into a comma-separated label. Entries are separated by
     * "####" and each is expected as two parts joined by "=="; only the second part is kept. For
     * "1==Finance####2==Design" the result is "Finance,Design". Entries that do not split into
     * exactly two parts are skipped, and an input with none gives an empty label.
     */
    private void setIndustry(String indusName) {
        String[] names = indusName.split("####");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            String[] indus = names[i].split("==");
            if (indus != null && indus.length == 2) {
                sb.append(indus[1]);
                sb.append(",");
            }
        }
        // drop the trailing separator
        if (sb.length() > 0) {
            sb.replace(sb.length() - 1, sb.length(), "");
        }
        tv_instry_list.setText(sb);
    }

    @Override
    public void isAuth(int status) {
        if (status == 1) {
            if (TextUtils.isEmpty(projectId)) {
                presenter.getValidProject(1);
            } else {
                hireDialogShow();
            }
        } else {
            showAuthTip();
        }
    }

    private void showAuthTip() {
        CustomerDialog customerDialog = new CustomerDialog(this, getResources().getString(R.string.no_auth_real_name), getResources().getString(R.string.warming_tips),
                getString(R.string.confirm), null);
        // Only a confirm click acts here: it opens the real-name verification screen and closes
        // the prompt.
        customerDialog.setListener(new CustomerDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    Intent i = new Intent(GroupInfoActivity.this, RealNameAuthActivity.class);
                    startActivity(i);
                    dialog.dismiss();
                }
            }
        });
        customerDialog.show();
    }
}
