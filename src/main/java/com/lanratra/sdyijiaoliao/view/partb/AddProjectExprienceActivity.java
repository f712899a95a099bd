/*
 * Lets the user create or edit a project experience entry (name, end date and description) plus an
 * optional thumbnail image and project file. initData fills the fields from Intent extras keyed by
 * the constants at the bottom and shows any existing images with Glide. An upload takes two steps.
 * Tapping an upload area records the target slot in updateFileType and opens
 * SelectPicOrVideoDialog, whose camera or album choice opens the SmartMediaPicker. The picked path
 * then returns in onActivityResult and goes to the presenter, and updateFileSuccess receives the
 * uploaded files. Saving checks the three text fields and sends them, with the thumbnail URL and
 * file, to addUserProjectExprerience; addExperienceSucces then closes the screen.
 */
package com.lanratra.sdyijiaoliao.view.partb;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.utils.SmartMediaPickerUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.customizedview.SelectPicOrVideoDialog;
import com.lanratra.sdyijiaoliao.view.partb.presenter.AddProjectExperiencePresenter;
import com.lanratra.sdyijiaoliao.view.partb.view.IAddProjectExperieceView;

import java.util.Date;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class AddProjectExprienceActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IAddProjectExperieceView {


    private Button btn_save_and_add;

    private EditText ev_edit_project_name;

    private EditText ev_edit_project_description;

    private Button btn_select_project_deadtime;

    private RelativeLayout rl_upload_proj_file;

    private RelativeLayout rl_upload_pic;

    private ImageView im_suolvetu;

    private ImageView im_project_file;

    private AddProjectExperiencePresenter projectExperiencePresenter;

    /**
     * This is empty by default, but initData replaces it with the PROJECTID extra, which is null
     * when that extra is absent.
     */
    private String projectId = "";

    private long deadTime = 0;

    /**
     * This stays null until a thumbnail upload succeeds, and updateData sends whatever value it
     * holds.
     */
    private String suolvetuUrl;

    @Override
    protected void initPage() {

        setContentView(R.layout.act_modify_project_exprience);

        projectExperiencePresenter = new AddProjectExperiencePresenter();

        projectExperiencePresenter.attachView(this);//该界面为IAddProjectExperieceView

    }

    @Override
    protected void initView() {

        btn_save_and_add = (Button) findViewById(R.id.btn_add_and_save_project);
        btn_save_and_add.setOnClickListener(this);

        im_back.setOnClickListener(this);

        btn_select_project_deadtime = (Button) findViewById(R.id.btn_select_project_deadtime);
        btn_select_project_deadtime.setOnClickListener(this);

        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);

        tv_title.setText(R.string.project_experience);

        ev_edit_project_name = (EditText) findViewById(R.id.ev_edit_project_name);//项目名称
        ev_edit_project_description = (EditText) findViewById(R.id.ev_edit_project_description);//项目描述

        rl_upload_proj_file = (RelativeLayout) findViewById(R.id.rl_upload_proj_file);
        rl_upload_proj_file.setOnClickListener(this);
        rl_upload_pic = (RelativeLayout) findViewById(R.id.rl_upload_pic);
        rl_upload_pic.setOnClickListener(this);

        im_suolvetu = (ImageView) findViewById(R.id.im_suolvetu);//缩略图
        im_project_file = (ImageView) findViewById(R.id.im_project_file);//文件

        initData();

        // The builder must exist before the dialog's camera or album options are clicked, since
        // onClick uses it directly.
        builder = SmartMediaPickerUtil.getBuilder(this, 300);

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            ev_edit_project_name.setText(intent.getStringExtra(PROJECTNAME));
            projectId = intent.getStringExtra(PROJECTID);
            btn_select_project_deadtime.setText(intent.getStringExtra(PROJECTENDTIME));
            ev_edit_project_description.setText(intent.getStringExtra(PROJECTDESC));
            // The thumbnail and file extras are passed to Glide as load sources and shown only
            // when present.
            String suolue = getIntent().getStringExtra(PROJECTUPLOADPIC);
            String file = getIntent().getStringExtra(PROJECTUPLOADFILE);
            if (suolue != null) {
                Glide.with(this).load(suolue).into(im_suolvetu);
            }
            if (file != null) {
                Glide.with(this).load(file).into(im_project_file);

            }

        }


    }

    /*
    * 各种点击事件
    */

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.im_back_right_with_text://返回按钮
                finish();
                break;

            case R.id.btn_add_and_save_project://保存按钮


                // Only the name, end time and description are required; the thumbnail and file may
                // be left unset.
                if (TextUtils.isEmpty(ev_edit_project_name.getText().toString())) {

                    showError(getResources().getString(R.string.input_project_name));
                    return;
                } else if (TextUtils.isEmpty(btn_select_project_deadtime.getText().toString())) {

                    showError(getResources().getString(R.string.input_project_end_time));
                    return;
                } else if (TextUtils.isEmpty(ev_edit_project_description.getText().toString())) {

                    showError(getResources().getString(R.string.input_project_desc));
                    return;
                }

                updateData();

                break;


            case R.id.btn_select_project_deadtime://项目结束时间

                // Calls this class's own hideSoftInput, which hides the keyboard using the whole
                // window's token.
                hideSoftInput();

                Utils.showTimePicker(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        btn_select_project_deadtime.setText(Utils.fomatTime(date));
                    }
                });

                break;

            case R.id.rl_upload_pic://上传缩略图
                // Remembers which slot the next upload fills. It is passed along when starting the
                // upload, and the result carries it back.
                updateFileType = 0;
                takePhotoOrSelectPicture();
                break;


            case R.id.rl_upload_proj_file://项目文件
                updateFileType = 1;
                takePhotoOrSelectPicture();
                break;

            // These two ids belong to views in SelectPicOrVideoDialog, and setListener(this) sends
            // their clicks here.
            case R.id.tv_select_pic_in_local://从相册选取
                builder.withMediaPickerType(MediaPickerEnum.PHOTO_PICKER).build().show();
                break;

            //从 SelectPicOrVideoDialog弹出框中点击
            case R.id.tv_start_camera:
                builder.withMediaPickerType(MediaPickerEnum.CAMERA).build().show();
                break;

        }
    }


    //提交项目经历
    private void updateData() {

        // The arguments go in the order id, description, name, end time, thumbnail URL, file; the
        // end time is sent as the text the picker wrote.
        projectExperiencePresenter.addUserProjectExprerience(projectId,
                ev_edit_project_description.getText().toString(),
                ev_edit_project_name.getText().toString(),
                btn_select_project_deadtime.getText().toString(),
                suolvetuUrl,
                projectfile);

    }

    /*
    * 实现接口函数
    */
    @Override
    public void showError(String msg) {
        Utils.showToast(this, msg);
    }

    //保存成功以后关闭当前界面
    @Override
    public void addExperienceSucces() {
        finish();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }


    /*
    * 打开照相机或者选取照片
    */
    private void takePhotoOrSelectPicture() {

        // A new dialog is created for every tap and shown with a fade transition.
        SelectPicOrVideoDialog dialog = new SelectPicOrVideoDialog();
        dialog.setListener(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialog.show(ft, "dialog");


    }


    /***************************
     * 照相和选取图片
     ***************************/
    private Uri imageUri;
    /**
     * This is set before the picker opens and read again in onActivityResult; the type passed back
     * to updateFileSuccess then picks its branch.
     */
    private int updateFileType = 0;//0 缩略图，1 项目文件
    private File projectfile;
    //定义builder变量
    private SmartMediaPicker.Builder builder;


    @Override
    public void updateFileSuccess(List<File> files, int type) {

        // Switches on the type argument. Only the first returned file is used.
        switch (type) {
            // The thumbnail keeps only the URL string, while the project file keeps the whole File
            // object, which updateData passes on.
            case 0://缩略图
                suolvetuUrl = files.get(0).getUrl();
                Glide.with(AddProjectExprienceActivity.this).load(files.get(0).getUrl()).into(im_suolvetu);
                break;
            case 1://项目文件
                projectfile = files.get(0);
                Glide.with(AddProjectExprienceActivity.this).load(projectfile.getUrl()).into(im_project_file);
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Extracts the picked paths from the result. When there are none, no upload starts;
        // otherwise only the first path is uploaded, tagged with the current updateFileType.
        List<String> resultDataImages = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (resultDataImages != null && resultDataImages.size() > 0) {
            projectExperiencePresenter.updateFiles(resultDataImages.get(0), updateFileType);
        }

    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Passing 0 as the flags hides the keyboard with no extra conditions. The decor view's
        // token covers whichever field has focus.
        imm.hideSoftInputFromWindow(
                this.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * initData reads these extra keys, so a caller must use the same names to fill in the form.
     */
    public static final String PROJECTID = "project_id";
    public static final String PROJECTNAME = "project_name";
    public static final String PROJECTUPLOADPIC = "project_upload_pic";
    public static final String PROJECTUPLOADFILE = "project_upload_file";
    public static final String PROJECTENDTIME = "project_end_time";
    public static final String PROJECTDESC = "project_desc";


}
