/*
 * Handles a password reset confirmed by an SMS code. initPage reads the start extras and attaches
 * this activity to a ProfilePresenter. initView wires the buttons and asks the presenter for the
 * profile; the presenter answers through setUserData, which overwrites the phone number. The
 * send-code button posts that number and, once the server accepts, starts a 60 s lockout on the
 * button. Confirm checks the four inputs and posts the reset; on server code "10000" it logs out
 * locally and remotely, then opens the password login screen in a fresh task.
 */
package com.lanratra.sdyijiaoliao.view.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.config.preference.Preferences;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.network.SDYI_User_Post;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.main.presenter.ProfilePresenter;
import com.lanratra.sdyijiaoliao.view.main.view.IProfileView;

import java.util.HashMap;

/**
 * 已登录状态下重置新密码
 */

public class ResetPasswordActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener,IProfileView {

    private Button btn_Confrim;
    private LinearLayout ll_ConfrimPwd;
    private EditText mNewPassword_et, mConfirmPwd_et, mCode_et;
    private Button btn_sendCheckcode;
    /**
     * The number both requests use. It is set in initPage and may be replaced later by
     * setUserData, so its value depends on whether the profile has arrived yet.
     */
    private String mPhoneNumber=null;
    private ProfilePresenter profilePresenter;

    private int startType;

    /**
     * Kept in a field so that a new countdown can cancel the one still running.
     */
    private CountDownTimer mSendCodeTimer;

    private TextView tv_Password_tip;

    @Override
    protected void initPage() {
        startType = getIntent().getIntExtra("startType", 0);
        setContentView(R.layout.act_resetnewpassword);
        // Logged out (forgot password) the number comes as extra "mobile"; logged in, from the stored
        // login until setUserData replaces it with the profile's.
        mPhoneNumber = getIntent().hasExtra("mobile") ? getIntent().getStringExtra("mobile") : Utils.getUserPhone(this);
        // initView calls getUserInfo on this presenter, so it has to be created and attached here
        // first; replies come back through the IProfileView methods below.
        profilePresenter = new ProfilePresenter();
        profilePresenter.attachView(this);

    }

    @Override
    protected void initView() {
        // tv_title and im_back belong to the base title activity.
        tv_title.setText(R.string.reset_new_pwd);
        im_back.setOnClickListener(this);
        btn_Confrim = (Button) findViewById(R.id.confirm_btn);
        ll_ConfrimPwd = (LinearLayout) findViewById(R.id.ll_confrimpassword);

        btn_sendCheckcode = (Button) findViewById(R.id.sendcheckcode_btn);
        tv_Password_tip = (TextView) findViewById(R.id.setting_pwd_tip);
        // The tip stays hidden until a code has been requested, and then shows the number it went
        // to.
        tv_Password_tip.setVisibility(View.GONE);

        btn_sendCheckcode.setOnClickListener(this);
        btn_sendCheckcode.setText(R.string.getcode);
        btn_Confrim.setOnClickListener(this);
        btn_Confrim.setClickable(true);

        mNewPassword_et = (EditText) findViewById(R.id.setnewpwd_et);
        mConfirmPwd_et = (EditText) findViewById(R.id.confirmnewpwd_et);
        mCode_et = (EditText) findViewById(R.id.checkcode_et);

        // When this reply arrives, setUserData replaces mPhoneNumber. A code requested before that
        // goes to the number taken from the intent or the stored login.
        profilePresenter.getUserInfo();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The checks run in order: code, new password, confirmation, then equality. The first
            // failure shows its toast and returns before any request is made.
            case R.id.confirm_btn:
                if (mCode_et.getText().toString().isEmpty()) {
                    Utils.showToast(this, getString(R.string.input_msg_code));
                    return;
                }
                if (mNewPassword_et.getText().toString().isEmpty()) {
                    Utils.showToast(this, getString(R.string.input_new_pwd));
                    return;
                }
                if (mConfirmPwd_et.getText().toString().isEmpty()) {
                    Utils.showToast(this, getString(R.string.input_pwd_again));
                    return;
                }
                // This is an exact string match, so "abc1" and "abc1 " count as different.
                if (!mNewPassword_et.getText().toString().equals(mConfirmPwd_et.getText().toString())) {
                    Utils.showToast(this, getString(R.string.diff_between_two_pwd));
                    return;
                }

                HashMap<String, String> map = new HashMap<String, String>();
                // The user id is "" when logged out; the server then goes by the number.
                map.put("mobile", mPhoneNumber);
                map.put("userId", Utils.getUserId(this));
                map.put("code", mCode_et.getText().toString());
                map.put("password", mNewPassword_et.getText().toString());
                // only the parameter names are logged, never the code or password
                Log.e("reset pwd params", map.keySet().toString());

                RequestManager.getInstance(this).requestAsyn(
                        this, "sdyk-user/updatePassword/v304/updatePassword.shtml", 2, map, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        Log.e("Activity Data", result);
                        NetData<Object> response = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {}.getType());
                        // Only code "10000" counts as success; any other code shows the server's
                        // message and the user stays on this screen.
                        if ("10000".equals(response.getCode())) {
                            // The stored login is cleared before navigating, so the login screen
                            // starts without a token.
                            logOut();
                            Utils.showToast(ResetPasswordActivity.this,getString(R.string.reset_pwd_successful));
                            Intent intent = new Intent(ResetPasswordActivity.this, LoginwithPassword.class);
                            // NEW_TASK with CLEAR_TASK drops this activity and the whole back
                            // stack, so Back cannot return to the logged-in screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ResetPasswordActivity.this.startActivity(intent);
                        } else {
                            Utils.showToast(ResetPasswordActivity.this,response.getMsg());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        Utils.showToast(ResetPasswordActivity.this, errorMsg);
                    }
                });

                break;
            // A click on a view with this id closes the screen; initView registers im_back as a
            // click source.
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.sendcheckcode_btn:
                // The tip is shown before the request returns, so it also appears when sending
                // fails.
                tv_Password_tip.setVisibility(View.VISIBLE);
                tv_Password_tip.setText(String.format(getString(R.string.had_send_code_to_phone), mPhoneNumber));
                HashMap<String,String> map1 = new HashMap<String, String>();
                map1.put("mobile",mPhoneNumber);
                map1.put("smTemplateType","3");
                RequestManager.getInstance(this).requestAsyn(this,"sdyk-third-party/sendCode/v304/sendCode.shtml",2, map1, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        // The countdown starts only after the server accepts. On failure a long
                        // toast is shown and the button stays usable.
                        gotoSendcheckcode();
                    }
                    @Override
                    public void onReqFailed(String errorMsg) {
                        Toast.makeText(ResetPasswordActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                    }
                });

                break;
            default:
                break;
        }
    }


    /**
     * Locks the send button for 60 s, with one tick per second. Each call cancels the running
     * timer, if any, and starts a new one.
     */
    private void gotoSendcheckcode() {
        if (mSendCodeTimer != null) {
            mSendCodeTimer.cancel();
        }
        // Runs 60 000 ms with a tick every 1000 ms. The seconds value is truncated by integer
        // division, so 45 700 ms left shows "45" before the resend text.
        mSendCodeTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btn_sendCheckcode.setText(
                        (millisUntilFinished / 1000) + getString(R.string.resend_code));
                // The button is disabled again on every tick and re-enabled only in onFinish.
                btn_sendCheckcode.setEnabled(false);

            }

            @Override
            public void onFinish() {
                btn_sendCheckcode.setText(R.string.resend_code2);
                btn_sendCheckcode.setEnabled(true);

            }
        }.start();

    }


    /**
     * The presenter's loading and error signals have no effect on this screen.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showError(String msg) {

    }


    @Override
    public void setUserData(UserInfo data) {
        // This overwrites whatever number initPage chose. A null data argument throws here.
        this.mPhoneNumber=data.getMobile();
    }



    /*
     * 用户登出
     */
    public void logOut() {

        // The login prefs and Preferences are emptied before the server call, so the local session
        // ends even if the logout request fails.
        Utils.writeLoginInfo2SharedPreferences(ResetPasswordActivity.this, "token", "");
        Utils.writeLoginInfo2SharedPreferences(ResetPasswordActivity.this, "userID", "");
        Preferences.saveUserAccount("");
        Preferences.saveUserToken("");
        // The post is built with no parameters, and its callback must be set before Post() is
        // called.
        final SDYI_User_Post post= new SDYI_User_Post<>(ResetPasswordActivity.this, "/auth/loginOut/v304/loginOut.shtml",null);
        post.setCallBack( new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                post.getResponddata();
                // The chat SDK session is ended only after the server has answered.
                NIMClient.getService(AuthService.class).logout();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // The local login is gone already, so the chat SDK session ends here too.
                Utils.showToast(ResetPasswordActivity.this, errorMsg);
                NIMClient.getService(AuthService.class).logout();
            }
        });
        post.Post();
    }
}
