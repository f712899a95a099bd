/*
 * Settings menu that routes each row tap to its screen or action: change phone, privacy, reset
 * password, feedback, clear cache, logout and the about/update check. Logout wipes local login
 * data and preference files, posts a logout request that also signs out of NIM, then restarts at
 * the login screen in a fresh task. The about row starts an app update. On Android O and later it
 * first makes sure this app may install packages, sending the user to system settings if needed.
 * When that settings screen returns, onActivityResult resumes the update.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.Test;
import com.lanratra.sdyijiaoliao.config.preference.Preferences;
import com.lanratra.sdyijiaoliao.dialog.AlertDialog;
import com.lanratra.sdyijiaoliao.dialog.DialogUtil;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.network.SDYI_User_Post;
import com.lanratra.sdyijiaoliao.utils.DataCleanManager;
import com.lanratra.sdyijiaoliao.utils.JLActivityManager;
import com.lanratra.sdyijiaoliao.utils.SystemBarTintUtils;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.UpdateUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.login.LoginwithPassword;
import com.lanratra.sdyijiaoliao.view.login.ResetPasswordActivity;

import java.io.File;
import java.util.HashMap;


public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_ChangePhone;
    private RelativeLayout rl_Pravicy;
    private ImageView im_Back;
    private RelativeLayout rl_ClearCash;
    private RelativeLayout rl_ModifyPwd;
    private RelativeLayout rl_FeedbackPwd;
    private RelativeLayout rl_Logout;
    private RelativeLayout rl_about_act_setting;
    private TextView clear_cach;

    private TextView app_version_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled before setContentView, so the bar already matches the screen's
        // background once the layout appears.
        SystemBarTintUtils.getStatusBarLightMode(this);
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.main_backgroudcolor));
        setContentView(R.layout.act_settingingo);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMUtil.start(this, "设置页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this, "设置页面");
    }

    private void initView() {
        rl_ChangePhone = (RelativeLayout) findViewById(R.id.rl_changephone_act_setting);
        rl_Pravicy = (RelativeLayout) findViewById(R.id.rl_pravicy_act_setting);
        rl_ClearCash = (RelativeLayout) findViewById(R.id.rl_clearcash_act_setting);
        rl_ModifyPwd = (RelativeLayout) findViewById(R.id.rl_resetpwd_act_setting);
        rl_FeedbackPwd = (RelativeLayout) findViewById(R.id.rl_feedback_act_setting);
        rl_Logout = (RelativeLayout) findViewById(R.id.rl_logout_act_setting);
        rl_about_act_setting = (RelativeLayout) findViewById(R.id.rl_about_act_setting);

        rl_Logout.setOnClickListener(this);
        rl_ModifyPwd.setOnClickListener(this);
        rl_FeedbackPwd.setOnClickListener(this);
        rl_ClearCash.setOnClickListener(this);
        rl_Pravicy.setOnClickListener(this);
        rl_ChangePhone.setOnClickListener(this);
        rl_about_act_setting.setOnClickListener(this);

        app_version_tv = (TextView) findView(R.id.app_version_tv);
        app_version_tv.setText(String.format(getResources().getString(R.string.app_version), "1.7.1"));

        TextView tv_Title = (TextView) findViewById(R.id.tv_title_only_back);
        TextViewPaintUtil.setTVBold(tv_Title);
        tv_Title.setText(R.string.setting);
        clear_cach = (TextView) findViewById(R.id.tv_clear_cach);
        // getTotalCacheSize is wrapped because it may throw. On failure the label keeps its layout
        // text and the error is only logged.
        try {
            clear_cach.setText(String.format(getString(R.string.clear_ceach), DataCleanManager.getTotalCacheSize(this)));
        } catch (Exception e) {
            Log.e("clear cach", e.getStackTrace().toString());
        }
        im_Back = (ImageView) findViewById(R.id.im_back_only_title);
        im_Back.setOnClickListener(this);
        findViewById(R.id.img_menu_btn).setVisibility(View.GONE);

        // Reads test device info only to write it to the debug log.
        String[] device = Test.getTestDeviceInfo(this);
        Log.d("", device[0] + ".." + device[1]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_logout_act_setting:
                // Only the confirm button acts. Cancel leaves every login value untouched.
                CustomerDialog dialog = new CustomerDialog(this, getString(R.string.logout_confirm), null, getString(R.string.confirm), getString(R.string.cancel));
                dialog.setListener(new CustomerDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // Local login state is wiped before the request is sent. All
                            // preference files are cleared and deleted, then the token, the user
                            // ID and the stored account and token are written as empty strings.
                            cleanSharedPreference();
                            Utils.writeLoginInfo2SharedPreferences(SettingActivity.this, "token", "");
                            Utils.writeLoginInfo2SharedPreferences(SettingActivity.this, "userID", "");
                            Log.e("accout", Utils.getUserId(SettingActivity.this));
                            Preferences.saveUserAccount("");
                            Preferences.saveUserToken("");
                            // Its callback also logs out of the NIM AuthService, whether the
                            // request succeeds or fails; a failure also shows a toast.
                            SDYI_User_Post<String, String> loutManager = new SDYI_User_Post<String, String>(
                                    SettingActivity.this, "/auth/loginOut/v304/loginOut.shtml",
                                    null);
                            loutManager
                                    .setCallBack(new ReqCallBack<String>() {
                                        @Override
                                        public void onReqSuccess(String result) {
                                            loutManager.getResponddata();
                                            NIMClient.getService(AuthService.class).logout();
                                        }

                                        @Override
                                        public void onReqFailed(String errorMsg) {

                                            Utils.showToast(SettingActivity.this, errorMsg);
                                            NIMClient.getService(AuthService.class).logout();

                                        }
                                    });
                            loutManager.Post();
                            // NEW_TASK with CLEAR_TASK removes every activity in the task, so the
                            // login screen is the only one left and Back cannot return to
                            // signed-in screens.
                            Intent intent = new Intent(SettingActivity.this, LoginwithPassword.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.rl_resetpwd_act_setting:
                UMUtil.event(this, "statusMineChangePasswd", "修改密码");
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.rl_feedback_act_setting:
                UMUtil.event(this, "statusMineFeedback", "客服反馈");
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.rl_clearcash_act_setting:

                // After clearing, the size is measured again, so the label shows whatever cache
                // remains.
                DataCleanManager.clearAllCache(this);
                try {
                    clear_cach.setText(String.format(getString(R.string.clear_ceach), DataCleanManager.getTotalCacheSize(this)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_pravicy_act_setting:
                UMUtil.event(this, "statusMinePrivacy", "隐私");
                Intent intent = new Intent(this, PravicyActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_changephone_act_setting:
                startActivity(new Intent(this, ChangePhoneGetCheckCodeAct.class));
                break;
            case R.id.im_back_only_title:
                finish();
                break;
            case R.id.rl_about_act_setting:
                // The about row does not open a page; it starts the update flow.
                checkInstallPermission();
                break;

            default:
                break;

        }
    }

    /**
     * Holds the dialog so its own listener can dismiss it. The listener runs only on a later tap,
     * after this field has been assigned.
     */
    Dialog installPermissionDialog;

    private void checkInstallPermission() {
        Utils.setUpdateVersion(JLActivityManager.getLastActivity(), 0);
        // From Android O on, installing a downloaded package needs this app's unknown-sources
        // permission, so it is checked first. Older versions go straight to the update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                installPermissionDialog = DialogUtil.show(this, "安装权限", "需要打开允许来自此来源，请去设置中开启此权限",
                        SdyApplication.getInstance().getResources().getString(R.string.update_cancle), SdyApplication.getInstance().getResources().getString(R.string.confirm),
                        new AlertDialog.AlertDialogListener() {
                            @Override
                            public boolean onClick(int index) {
                                // Index 0 is the first button, labelled with update_cancle, and
                                // only closes the dialog. Index 1 is confirm and opens the system
                                // permission page.
                                if (index == 0) {
                                    installPermissionDialog.dismiss();
                                } else if (index == 1) {
                                    installPermissionDialog.dismiss();
                                    // The repeated version check satisfies the @RequiresApi(O) on
                                    // toInstallPermissionSettingIntent.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        toInstallPermissionSettingIntent();
                                    }
                                }
                                return true;
                            }
                        });
            } else {
                UpdateUtil.goUpdate(this, true);
            }

        } else {
            UpdateUtil.goUpdate(this, true);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent() {
        // The package: URI opens the unknown-sources page for this app alone, not the general
        // list.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        // Started for a result, so that returning from settings reaches onActivityResult with
        // INSTALL_PERMISS_CODE.
        startActivityForResult(settingsIntent, INSTALL_PERMISS_CODE);
    }

    /**
     * Request code used only to recognise the return from the install-permission settings page.
     */
    private static final int INSTALL_PERMISS_CODE = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The update starts whenever that settings page returns, whatever resultCode it gives, so
        // goUpdate is reached whether or not the permission was granted.
        if (requestCode == INSTALL_PERMISS_CODE) {
            UpdateUtil.goUpdate(this, true);
        }
    }

    private void clearCash() {

    }


    /**
     * Posts to the logout endpoint with no parameters. Success is ignored and failure only shows a
     * toast.
     */
    private void logout() {
        HashMap<String, String> params = new HashMap<>();
        RequestManager.getInstance(SettingActivity.this).requestAsyn(SettingActivity.this, "sdyk-user/auth/loginOut/v304/loginOut.shtml", 2, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(SettingActivity.this, errorMsg);
            }
        });
    }

    /**
     * Deletes every file in this app's shared_prefs directory. The path is built from the fixed
     * /data/data/<package> location. Each file is emptied through SharedPreferences first: the
     * process keeps its contents in memory and would write them back on the next edit.
     */
    public void cleanSharedPreference() {
        File directory = new File("/data/data/" + getPackageName() + "/shared_prefs");
        String[] names = directory.list();
        if (names != null) {
            for (String name : names) {
                if (name.endsWith(".xml")) {
                    // Cutting off the 4-character ".xml" suffix gives the name
                    // getSharedPreferences expects; for example, user.xml becomes user.
                    getSharedPreferences(name.substring(0, name.length() - 4), MODE_PRIVATE).edit().clear().commit();
                }
            }
        }
        deleteFilesByDirectory(directory);
    }

    private void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            // Only direct children of the directory are deleted. The exists flag is logged before
            // and after each delete to show whether the delete took effect.
            for (File item : directory.listFiles()) {
                Log.e("delete share", item.getAbsolutePath().toString() + " exists=" + item.exists());
                item.delete();
                Log.e("delete share", item.getAbsolutePath().toString() + " exists=" + item.exists());
            }
        }
    }


}
