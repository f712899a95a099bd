/*
 * Edits the user's profile: avatar, job title, work location, level and introduction, all filled
 * in first from intent extras. Location comes from the city and town lists held in
 * WelcomeActivity, and level comes from a string array and is kept as a 1-based index. Tapping the
 * avatar offers gallery or camera through ImagePicker. The cropped image is uploaded by the
 * presenter, and the presenter returns the stored files to initIcon, which replaces headPic.
 * Submit requires a title, an introduction and a chosen level, then passes everything to the
 * presenter; updateSuccess closes the screen. Activity and permission results are passed on to the
 * same ImagePicker so its flows can finish.
 */
package com.lanratra.sdyijiaoliao.view.partb;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.WelcomeActivity;
import com.lanratra.sdyijiaoliao.view.partb.presenter.EditProfilePresenter;
import com.lanratra.sdyijiaoliao.view.partb.view.IEditProfileView;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改用户的信息
 * 工作地点，头像，工作等级，人才简介
 */
public class EditPorfileActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IEditProfileView {
    /**
     * These keys tell a caller which extras fill each field; a key that is missing leaves its
     * field empty.
     */
    public static final String HEADPIC = "headpic";//头像
    public static final String POSITION = "position";//工作标题
    public static final String LOCATION = "location";//地点
    public static final String WORKERLEVEL = "level";//等级
    public static final String INTRODUCTION = "inroduction";//简介
    private ImageView img_modify_descr_icon;//头像
    private EditText ev_job_title;//工作标题
    private TextView tv_work_local;//工作地区
    private TextView tv_worker_level;//工作等级
    private EditText ev_edit_self_introduction;//简介;
    private EditProfilePresenter editProfilePresenter;
    /**
     * This starts as the HEADPIC extra, is replaced by the URL of the first uploaded file, and is
     * sent as it stands on submit, without any check.
     */
    private String headPic;//头像
    /**
     * Holds the 1-based index of the chosen level, not its text; initView starts it at the level
     * the WORKERLEVEL extra shows ("0" when none).
     */
    private String worklevel = "1";
    /**
     * This is filled once in initView, before the level index is looked up in it.
     */
    private List<String> listWorkLevel = new ArrayList<>();
    /**
     * One instance serves both the start calls and the forwarded results, so it keeps state
     * between them.
     */
    private ImagePicker imagePicker = new ImagePicker();

    @Override
    protected void initView() {
        editProfilePresenter = new EditProfilePresenter();
        editProfilePresenter.attachView(this);
        tv_next_step.setText(R.string.finished);
        tv_next_step.setVisibility(View.VISIBLE);
        tv_next_step.setOnClickListener(this);
        tv_pre_step.setVisibility(View.GONE);
        im_back.setOnClickListener(this);
        tv_title.setText(R.string.user_information);
        img_modify_descr_icon = (ImageView) findViewById(R.id.img_modify_descr_icon);
        ev_job_title = (EditText) findViewById(R.id.ev_job_title);
        tv_work_local = (TextView) findViewById(R.id.tv_work_local);
        tv_worker_level = (TextView) findViewById(R.id.tv_worker_level);
        ev_edit_self_introduction = (EditText) findViewById(R.id.ev_edit_self_introduction);
        tv_work_local.setOnClickListener(this);
        tv_worker_level.setOnClickListener(this);
        Intent intent = getIntent();
        headPic = intent.getStringExtra(HEADPIC);
        // The starting avatar is loaded with the application as the Glide context.
        Glide.with(SdyApplication.getInstance()).load(headPic).into(img_modify_descr_icon);
        img_modify_descr_icon.setOnClickListener(this);
        ev_edit_self_introduction.setText(intent.getStringExtra(INTRODUCTION));
        ev_job_title.setText(intent.getStringExtra(POSITION));
        tv_worker_level.setText(intent.getStringExtra(WORKERLEVEL));
        tv_work_local.setText(intent.getStringExtra(LOCATION));
        // The list has to be filled before the next line, because indexOf on an empty list always
        // gives -1.
        initWorkLevleList();
        // indexOf returns -1 for a null or unknown level, which stores "0". If the extra equals
        // the second entry, the index is 1 and worklevel becomes "2".
        worklevel = String.valueOf(listWorkLevel.indexOf(intent.getStringExtra(WORKERLEVEL)) + 1);
    }

    private void initWorkLevleList() {
        String[] level = getResources().getStringArray(R.array.worklevel);
        for (int i = 0; i < level.length; i++) {
            listWorkLevel.add(level[i]);
        }
    }


    @Override
    protected void initPage() {
        setContentView(R.layout.act_edit_profile);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.righttext_imgback:
                // Location is not checked, so an empty location label is sent as it stands.
                if (TextUtils.isEmpty(ev_edit_self_introduction.getText().toString())
                        || TextUtils.isEmpty(ev_job_title.getText().toString())
                        || "0".equals(worklevel)) {
                    Utils.showToast(this, getResources().getString(R.string.finish_content));
                } else {
                    editProfilePresenter.addAndUpdateResume(ev_job_title.getText().toString(), tv_work_local.getText().toString(),
                            ev_edit_self_introduction.getText().toString(), worklevel, headPic);
                }
                break;
            case R.id.img_modify_descr_icon:
                startChooser();
                break;
            case R.id.tv_work_local:
                // The keyboard is hidden so it does not cover the picker.
                hideSoftInput();
                //选择地区
                OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The town is looked up with the city index, so mTownlist must line up
                        // with mCityslist one list per city. For example, city 2 and town 0 give
                        // the text of city 2, "/", and the first town of that city.
                        String loctionString = WelcomeActivity.mCityslist.get(options1) + "/" +
                                WelcomeActivity.mTownlist.get(options1).get(option2);
                        tv_work_local.setText(loctionString);
                    }
                }).build();
                pickerView.setPicker(WelcomeActivity.mCityslist, WelcomeActivity.mTownlist);
                pickerView.show();
                break;
            case R.id.tv_worker_level:
                hideSoftInput();
                //选择等级
                OptionsPickerView levelPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_worker_level.setText(listWorkLevel.get(options1));
                        // The picker index is stored as a 1-based value, so the first level sends
                        // "1", and "0" is never produced here.
                        worklevel = String.valueOf(options1 + 1);
                    }
                }).build();
                levelPicker.setPicker(listWorkLevel);
                levelPicker.show();
                break;
        }
    }

    @Override
    public void updateSuccess() {
        finish();
    }

    @Override
    public void showError(String error) {
        Utils.showToast(this, error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Gallery, camera and crop results are passed to imagePicker, which calls the callback set
        // in startChooser.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void initIcon(List<File> fileList) {
        // A null or empty list keeps the previous headPic and image.
        if (fileList != null && fileList.size() > 0) {
            // Only the first file is used, even when more are returned.
            headPic = fileList.get(0).getUrl();
            Glide.with(this)
                    .asBitmap()
                    .apply(Utils.headPicOptin(this))
                    .load(headPic)
                    .into(img_modify_descr_icon);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token is used, so the keyboard closes whichever field has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //隐藏键盘
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to imagePicker so that a camera or gallery start waiting on a
        // grant can continue.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void startChooser() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setItems(new String[]{getString(R.string.select_from_gallay), getString(R.string.take_pic)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ImagePicker.Callback callback = new ImagePicker.Callback() {
                            @Override
                            public void onPickImage(Uri imageUri) {

                            }

                            @Override
                            public void onCropImage(Uri imageUri) {//返回选择的图片
                                // The file path of the URI is uploaded, and the result comes back
                                // through initIcon.
                                editProfilePresenter.upLoadHeadPic(imageUri.getPath());
                            }
                        };
                        // Item 0 is the gallery and item 1 is the camera, in the same order as the
                        // labels above.
                        if (which == 0) {
                            imagePicker.startGallery(EditPorfileActivity.this, callback);
                        } else {
                            imagePicker.startCamera(EditPorfileActivity.this, callback);
                        }
                    }
                }).show().getWindow().setGravity(Gravity.BOTTOM);
    }
}
