/*
 * Shows the signed-in user's profile and saves every change the user makes to it. initView binds
 * the rows and asks the presenter for data; the presenter answers through initData, which fills
 * the views and caches the ids, names, coordinates, QR code and avatar URL that later steps reuse.
 * Edits come back from child screens, pickers and dialogs, update a view, and then upDateInfo
 * sends the whole profile again, read back from the views and cached fields. Industries and skills
 * use their own presenter calls. A new avatar goes through chooser, crop and upload, then comes
 * back through initUserIcon, which stores its URL and saves the profile again.
 */
package com.lanratra.sdyijiaoliao.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.EditInfoActivity;
import com.lanratra.sdyijiaoliao.MyErWeiMaAcitivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.utils.SmartMediaPickerUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.common.SelectIndustryActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.WelcomeActivity;
import com.lanratra.sdyijiaoliao.view.partb.AddMoreSkillActivity;
import com.lanratra.sdyijiaoliao.view.presenter.UserInfoPresenter;
import com.lanratra.sdyijiaoliao.view.view.IUserInfoView;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class UserInfoActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IUserInfoView, OnOptionsSelectListener {
    private LinearLayout ll_nickname;
    private LinearLayout ll_gender;
    private LinearLayout ll_local;
    private LinearLayout ll_emai;
    private LinearLayout ll_singed;
    private LinearLayout ll_icon;
    private ImageView im_icon;
    private UserInfoPresenter presenter;
    private TextView tv_nickname;
    private TextView tv_gender;
    private TextView tv_local;
    private TextView tv_email;
    private TextView tv_singed;
    private LinearLayout ll_erweima;
    private LinearLayout ll_industries;
    private TextView tv_industries;
    /**
     * These codes are passed to EditInfoActivity as the kind of field to edit. onActivityResult
     * matches them against the result code the child screen returns, not against the request code.
     */
    public static final int INDUSTRYPAGE = 1;//行业
    public static final int SKILLPAGE = 2;//技能
    public static final int NICKNAMEPAGE = 3;//回显nickname
    public static final int EMAIL = 4;//回显邮箱
    public static final int REMARK = 5;//回显个性签名
    /**
     * Holds entries in the "id==name####id==name" form that showIndustries parses; it is passed
     * unchanged to SelectIndustryActivity and replaced by what that screen returns.
     */
    private String IndustryName;
    private String IndustryIds;
    private LinearLayout ll_skills;
    private TextView tv_skills;
    private String skillsid;
    private String skillsName;
    private ImagePicker imagePicker = new ImagePicker();
    private SmartMediaPicker.Builder builder;
    /**
     * Default coordinates sent by upDateInfo until initData finds both values non-empty on the
     * server profile, or initLocal gets a last known location.
     */
    private String longitude = "116.40";
    private String latitude = "39.90";
    private LinearLayout ll_account;
    private TextView tv_account;
    private TextView tv_jiliao_account;
    private String qtCode;
    private String headPicUrl;
    /**
     * The gender code sent to the server: the index chosen in the gender picker, or the value from
     * initData, where 0 is shown as the female string.
     */
    private int gender;
    /**
     * Filled once by initGenderList; a position in this list is the gender code itself.
     */
    private List<String> genderlist = new ArrayList<>();

    @Override
    protected void initView() {
        // The presenter must be attached before getData, because the data comes back through the
        // IUserInfoView callbacks on this activity.
        presenter = new UserInfoPresenter();
        presenter.attachView(this);
        tv_next_step.setText(R.string.certify);
        tv_next_step.setOnClickListener(this);
        tv_next_step.setVisibility(View.VISIBLE);
        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText(R.string.user_information);
        im_back.setOnClickListener(this);
        ll_icon = (LinearLayout) findViewById(R.id.ll_icon_line);
        ll_icon.setOnClickListener(this);
        im_icon = (ImageView) findViewById(R.id.im_icon_userinfo);
        ll_nickname = (LinearLayout) findViewById(R.id.ll_nickname_line);
        ll_nickname.setOnClickListener(this);
        tv_nickname = (TextView) findViewById(R.id.tv_display_nickname);
        ll_gender = (LinearLayout) findViewById(R.id.ll_gender_line);
        ll_gender.setOnClickListener(this);
        tv_gender = (TextView) findViewById(R.id.tv_display_gender);
        ll_local = (LinearLayout) findViewById(R.id.ll_local_line);
        ll_local.setOnClickListener(this);
        tv_local = (TextView) findViewById(R.id.tv_display_local);
        ll_emai = (LinearLayout) findViewById(R.id.ll_email_line);
        ll_emai.setOnClickListener(this);
        tv_email = (TextView) findViewById(R.id.tv_display_email);
        ll_singed = (LinearLayout) findViewById(R.id.ll_signed_line);
        ll_singed.setOnClickListener(this);
        tv_singed = (TextView) findViewById(R.id.tv_display_signed);
        ll_account = (LinearLayout) findViewById(R.id.ll_account_line);
        ll_account.setOnClickListener(this);
        tv_account = (TextView) findViewById(R.id.tv_display_account);
        tv_jiliao_account = (TextView) findViewById(R.id.tv_jiliao_account);
        ll_erweima = (LinearLayout) findViewById(R.id.ll_erweima_line);
        ll_erweima.setOnClickListener(this);
        //行业
        ll_industries = (LinearLayout) findViewById(R.id.ll_industry_line);
        ll_industries.setOnClickListener(this);
        tv_industries = (TextView) findViewById(R.id.tv_display_industies);
        //技能
        ll_skills = (LinearLayout) findViewById(R.id.ll_skills_line);
        ll_skills.setOnClickListener(this);
        tv_skills = (TextView) findViewById(R.id.tv_display_skills);
        // getData runs before the gender list and photo picker are set up, so this relies on
        // initData not arriving before those two calls finish.
        presenter.getData();
        initGenderList();
        initPhotoPicker();
    }

    private void initPhotoPicker() {
        builder = SmartMediaPickerUtil.getBuilder(this);

    }


    private void initGenderList() {
        String[] stringArray = getResources().getStringArray(R.array.gender);
        // Only the first two array items are used, so picker indexes 0 and 1 are the only gender
        // codes this screen can send.
        genderlist.add(stringArray[0]);
        genderlist.add(stringArray[1]);
    }

    /**
     * 本地保存工作地址
     */
    private void writeLocal(String address) {
        // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously on the calling thread, and
        // each initData call overwrites "work_local".
        SharedPreferences prefs = getSharedPreferences("LoginInfo", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("work_local", address);
        editor.commit();
    }

    /**
     * 显示行业名称，格式为 "id==名称####id==名称"
     */
    private void showIndustries(String industryName) {
        // Example: "1==A####2==B" gives "A,B" once the trailing comma is dropped.
        // "1==A####2==B####3==C####4==D" gives "A,B,C,D......", because more than three segments
        // swap the last comma for an ellipsis.
        String[] split = industryName.split("####");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            String[] split1 = split[i].split("==");
            // A segment with no "==" part is skipped. The ellipsis check still counts it, because
            // it tests the raw segment count and not how many names were added.
            if (split1.length > 1 && split1[1] != null) {
                sb.append(split1[1]).append(",");
            }
        }
        if (sb.length() > 0) {
            if (split.length > 3) {
                sb.replace(sb.length() - 1, sb.length(), "......");
            } else {
                sb.replace(sb.length() - 1, sb.length(), "");
            }
        }
        tv_industries.setText(sb);
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_user_info_page);
    }

    @Override
    public void onClick(View v) {
        // Each branch either opens a child screen whose result comes back in onActivityResult, or
        // shows a picker whose callback updates a view and calls upDateInfo.
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.righttext_imgback:
                // An analytics event is logged before the certification screen opens.
                UMUtil.event(this, "statusMineCertification", "我的个人信息界面实名认证");
                Intent intent = new Intent(this, CertifiedActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_icon_line:
                startChooser();
                break;
            case R.id.ll_nickname_line:
                EditInfoActivity.startForResult(this, UserInfoActivity.NICKNAMEPAGE, tv_nickname.getText().toString());
                break;
            case R.id.ll_gender_line:
                // The picker's first index becomes both the shown text and the gender code, and
                // then the whole profile is saved.
                Utils.siglePicker(this, genderlist, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String gender = genderlist.get(options1);
                        tv_gender.setText(gender);
                        UserInfoActivity.this.gender = options1;
                        upDateInfo();
                    }
                });
                break;
            case R.id.tv_select_pic_in_local:
            /*
                * 从本地选择
             */
                builder.withMediaPickerType(MediaPickerEnum.PHOTO_PICKER)
                        .build()
                        .show();
                break;
            case R.id.tv_start_camera:
            /*
                * 开启相机
             */
                builder.withMediaPickerType(MediaPickerEnum.CAMERA)
                        .build()
                        .show();

                break;
            case R.id.ll_local_line:
                // The city picker reports back to this activity's onOptionsSelect, since the
                // activity is passed in as the listener.
                Utils.selectCitys(this, this);
                break;
            case R.id.ll_email_line:
                EditInfoActivity.startForResult(this, UserInfoActivity.EMAIL, tv_email.getText().toString());
                break;
            case R.id.ll_signed_line:
                EditInfoActivity.startForResult(this, UserInfoActivity.REMARK, tv_singed.getText().toString());
                break;
            case R.id.ll_industry_line:
                Intent intent1 = new Intent(this, SelectIndustryActivity.class);
                intent1.putExtra("industries", IndustryName);
                intent1.putExtra("industryids", IndustryIds);
                // Request code 200 is not checked on return; the result is handled only if
                // SelectIndustryActivity sets the INDUSTRYPAGE result code.
                startActivityForResult(intent1, 200);
                break;
            case R.id.ll_skills_line:
                //添加技能
                AddMoreSkillActivity.startForResult(this, skillsName, skillsid, IndustryIds);
                break;
            case R.id.ll_erweima_line:
                // Uses the QR code and avatar URL cached by initData or initUserIcon, so values
                // shown before the first load are empty.
                MyErWeiMaAcitivity.start(this, qtCode, headPicUrl, tv_nickname.getText().toString(), tv_local.getText().toString(), gender);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String info = null;
        // The branch is picked by result code. Any result code not listed here, including those
        // from the image picker's gallery, camera and crop screens, falls to the default branch,
        // which hands it to ImagePicker.
        switch (resultCode) {
            case NICKNAMEPAGE:
                //nickname
                info = data.getStringExtra("info");
                tv_nickname.setText(info);
                upDateInfo();
                break;
            case UserInfoActivity.EMAIL:
                info = data.getStringExtra("info");
                tv_email.setText(info);
                upDateInfo();
                break;
            case REMARK:
                info = data.getStringExtra("info");
                tv_singed.setText(info);
                upDateInfo();
                break;
            case SKILLPAGE:
                //技能界面回调
                skillsName = data.getStringExtra("skills");
                skillsid = data.getStringExtra("skillids");
                tv_skills.setText(skillsName);
                // Skills are saved through their own presenter call, not through upDateInfo; the
                // cached names and ids are kept for the next visit to the skill screen.
                presenter.modifySkills(skillsid, skillsName);
                break;
            case INDUSTRYPAGE:
                IndustryName = data.getStringExtra("industries");
                IndustryIds = data.getStringExtra("industryids");
                // The raw id==name string is kept so the industry screen can be reopened with the
                // current choice; only the parsed names are shown.
                showIndustries(IndustryName);
                presenter.modifyIndustry(IndustryIds, IndustryName);
                break;
            default:
                imagePicker.onActivityResult(this, requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void showError(String error) {
        showMsg(error);
    }

    @Override
    public void initData(UserInfo userInfo) {
        // Cached so that later profile saves keep the current avatar even if the user never
        // changes it.
        headPicUrl = userInfo.getHeadpic();
        //头像
        Glide.with(SdyApplication.getInstance()).load(userInfo.getHeadpic()).into(im_icon);
        //昵称
        tv_nickname.setText(userInfo.getNickName());
        gender = userInfo.getGender();
        // 0 shows the female string; every other value shows the male string.
        tv_gender.setText(userInfo.getGender() == 0 ? getString(R.string.female) : getString(R.string.male));
        //地点
        tv_local.setText(userInfo.getPosition());
        //邮箱
        tv_email.setText(userInfo.getEmail());
        //个性签名
        tv_singed.setText(userInfo.getRemark());
        //行业
        IndustryIds = userInfo.getIndustryIds();
        IndustryName = userInfo.getIndustryNames();
        tv_jiliao_account.setText(userInfo.getjId());
        //技能
        skillsid = userInfo.getSkillIds();
        skillsName = userInfo.getSkillNames();
        showIndustries(userInfo.getIndustryNames());
        tv_skills.setText(userInfo.getSkillNames());
        // The position text is also written to local preferences under "work_local".
        writeLocal(userInfo.getPosition());
        //经纬度
        if (!TextUtils.isEmpty(userInfo.getLatitude()) && (!TextUtils.isEmpty(userInfo.getLongitude()))) {
            latitude = userInfo.getLatitude();
            longitude = userInfo.getLongitude();
        }
        //二维码
        qtCode = userInfo.getQrCode();
        // Masks four digits of the mobile number, from index 3 up to 6. Example: "12345678901"
        // becomes "123****8901".
        StringBuilder sb = new StringBuilder();
        sb.append(userInfo.getMobile());
        sb.replace(3, 7, "****");
        tv_account.setText(sb);
    }

    private void initLocal() {
        // Replaces both coordinates only when a last known location exists; otherwise the previous
        // values stay.
        Location locationInfo = beginLocatioon();
        if (locationInfo != null) {
            latitude = String.valueOf(locationInfo.getLatitude());
            longitude = String.valueOf(locationInfo.getLongitude());
        }
    }

    /**
     * 定位功能
     * <p>
     * true表示只选择可用的 如果 gps 或者 network 不可用就为null
     */
    private String judgeProvider(LocationManager locationManager) {
        // With true, getProviders returns only enabled providers. Network is preferred over GPS,
        // and null means neither one is enabled.
        List<String> prodiverlist = locationManager.getProviders(true);
        if (prodiverlist.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else if (prodiverlist.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }

    /**
     * 获取最后已知位置，优先使用网络定位，其次使用 GPS；无可用方式或无定位权限时返回 null
     */
    public Location beginLocatioon() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        //判断可用的定位方式
        String providerName = judgeProvider(locationManager);

        if (providerName != null) {
            // 获取当前位置，这里只用到了经纬度
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            return locationManager.getLastKnownLocation(providerName);
        }

        return null;
    }


    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        //本地选择完毕
        String local = WelcomeActivity.mCityslist.get(options1) + "/" + WelcomeActivity.mTownlist.get(options1).get(options2);
        tv_local.setText(local);
        upDateInfo();

    }

    private void upDateInfo() {
        Log.e("经纬度",longitude+","+latitude);
        // Every save resends all fields, taken from the current view texts plus the cached avatar
        // URL, coordinates and gender code, so any change sends the full profile.
        presenter.updateUserInfo(tv_nickname.getText().toString(), headPicUrl, tv_email.getText().toString(), tv_singed.getText().toString(), tv_local.getText().toString(),
                longitude,
                latitude,
                "" + gender);
    }

    @Override
    public void modifySuccess() {
    }

    @Override
    public void initUserIcon(List<File> files) {
        // A null or empty list leaves the avatar unchanged. Otherwise only the first file's URL is
        // used, and the profile is saved with it.
        if (files != null && files.size() > 0) {
            headPicUrl = files.get(0).getUrl();
            Glide.with(SdyApplication.getInstance()).load(headPicUrl).apply(Utils.headPicOptin(this)).into(im_icon);
            upDateInfo();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results must be forwarded, because ImagePicker asks for its own permissions
        // before opening the gallery or camera.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void startChooser() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("")
                .setItems(new String[]{getString(R.string.select_from_gallay), getString(R.string.take_pic)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing happens on pick alone; the upload starts only after cropping,
                        // and it sends the cropped file's local path.
                        ImagePicker.Callback callback = new ImagePicker.Callback() {
                            @Override
                            public void onPickImage(Uri imageUri) {
                            }

                            @Override
                            public void onCropImage(Uri imageUri) {
                                //图片裁减完毕 执行上传图片
                                presenter.uploadGroupInfo(imageUri.getPath());
                            }
                        };
                        // Item 0 is the gallery entry and any other index is the camera, matching
                        // the order of the two strings in setItems.
                        if (which == 0) {
                            imagePicker.startGallery(UserInfoActivity.this, callback);
                        } else {
                            imagePicker.startCamera(UserInfoActivity.this, callback);
                        }
                    }
                }).show();
        // The window is moved after show(), which places the dialog at the bottom of the screen.
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }
}
