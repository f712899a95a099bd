/*
 * Runs the SMS-code login screen on the shared login layout. Tapping the code button first asks
 * the server whether the phone number is registered. A code is sent only to a registered number,
 * and the button is then locked for a 60-second countdown. Login posts the phone and code; on a
 * success code it signs into NIM with the returned user id, writes the user to shared preferences,
 * opens the main tab screen and finishes. A text link swaps to the password screen, and the two
 * screens replace each other instead of stacking.
 */
package com.lanratra.sdyijiaoliao.view.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lanratra.sdyijiaoliao.DemoCache;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserBean;
import com.lanratra.sdyijiaoliao.bean.UserNetData;
import com.lanratra.sdyijiaoliao.config.preference.Preferences;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginWithPhone extends LoginActivity implements View.OnClickListener {




    @Override
    protected void initView() {
        super.initView();


        // The shared password field is reused for the SMS code here, so its hint and the text
        // login() reads both refer to the code.
        mPassword_et.setHint(R.string.input_msg_code);
        mPhoneLogin_txt.setText(R.string.accout_login);
        /**
         * 初始化
         */
        tb_Pwd_Visiablt.setVisibility(View.GONE);
        tv_get_Checkcode.setVisibility(View.VISIBLE);
        tv_get_Checkcode.setOnClickListener(this);
        mPassword_et.setTransformationMethod(PasswordTransformationMethod.getInstance());//另密码的输入隐藏


        mPhoneLogin_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password screen and finishes this one, so switching back and forth
                // never builds a back stack of login screens.
                Intent intent = new Intent(LoginWithPhone.this,LoginwithPassword.class);
                startActivity(intent);
                finish();
            }
        });

        // Hands this activity to the inherited setOnClickListener helper as the click listener.
        setOnClickListener(this);


    }



    public void onClick(View view) {

        switch (view.getId()) {


            case R.id.privacy_txt:
                readPrivacy();
                break;
            case R.id.weibo_login:  //微博登陆
                weiboLogin();
                break;

            case R.id.wechat_login://微信登陆
                weichatLogin();

                break;
            case R.id.tv_getCheckCode://获取验证码

                if (TextUtils.isEmpty(mPhoneNo_et.getText().toString())) {
                    Utils.showToast(this, getString(R.string.input_phone_num));
                } else {

                    // Only a number the server reports as registered (data 1) gets a code, and any
                    // other data value shows the unregistered toast. A code other than "10000"
                    // shows the server's message. The registration screen runs the same check with
                    // the opposite outcome.
                    logInModel.checkUserisExists(this, mPhoneNo_et.getText().toString(), new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String response) {
                            NetData<Integer> dataBean = new Gson().fromJson(response, new TypeToken<NetData<Integer>>() {
                            }.getType());
                            if ("10000".equals(dataBean.getCode())) {

                                if (dataBean.getData() == 1) {
                                    sendCode();
                                } else {
                                    Utils.showToast(LoginWithPhone.this, "手机号未注册");
                                }

                            } else {
                                Utils.showToast(LoginWithPhone.this, dataBean.getMsg());
                            }
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            Utils.showToast(LoginWithPhone.this, errorMsg);
                        }
                    });



                }
                break;
            case R.id.register:
                register();
                break;

            case R.id.forgotpassword://找回密码
                forgotPwd();
                break;
            case R.id.login:
                login();
                break;
        }
    }


    /**
     * Asks the server to send an SMS code to the typed number. On success the button enters its
     * countdown; on failure the error text shows in a long toast.
     */
    private void sendCode() {


        Map<String, String> params = new HashMap<>();
        params.put("mobile", mPhoneNo_et.getText().toString());
        params.put("smTemplateType", "2");
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-third-party/sendCode/v304/sendCode.shtml", 2, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                gotoSendcheckcode();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Toast.makeText(LoginWithPhone.this,errorMsg,Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 验证码登陆
     */
    private void login() {
        // Both fields are required, and the phone is checked first, so with both empty only the
        // missing-number toast appears.
        if (TextUtils.isEmpty(mPhoneNo_et.getText())) {
            Toast.makeText(LoginWithPhone.this, getString(R.string.error_no_phone_num), Toast.LENGTH_LONG).show();

        } else if (TextUtils.isEmpty(mPassword_et.getText())) {
            Toast.makeText(LoginWithPhone.this, getString(R.string.error_no_code), Toast.LENGTH_LONG).show();

        } else {
            UMUtil.event(LoginWithPhone.this,"statusCodeLogin");

            Map<String, String> params = new HashMap<>();
            params.put("mobile", mPhoneNo_et.getText().toString());
            params.put("code", mPassword_et.getText().toString());
            params.put("source", "3");

            RequestManager.getInstance(this).requestAsyn(this, "sdyk-user/loginforcode/v304/loginforcode.shtml", 2, params, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {

                    // The whole response is parsed into UserNetData, and only code "10000"
                    // continues to the NIM login; any other code toasts the server message.
                    UserNetData dataBean = new Gson().fromJson(result, new TypeToken<UserNetData>() {
                    }.getType());
                    if ("10000".equals(dataBean.getCode())) {
                        final UserBean user = dataBean.getData();


                        String account = user.getUserId();
                        // The NIM login info uses the user id as both account and token, and
                        // saveLoginInfo stores the same id as the preferences token.
                        String token = user.getUserId();
// 登录
                        LoginInfo info = new LoginInfo(account, token);
                        NimUIKitImpl.setAccount(account);
                        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {

                            @Override
                            public void onSuccess(LoginInfo loginInfo) {
                                LogUtil.i("LogIN", "login success");
                                DemoCache.setAccount(user.getUserId());

                                // Preferences are written only here, after NIM confirms the login.
                                // A failed or throwing NIM login shows a toast and leaves them
                                // unwritten.
                                saveLoginInfo(user);
                            }

                            @Override
                            public void onFailed(int w) {
                                Utils.showToast(LoginWithPhone.this,"云信登录失败");
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                Utils.showToast(LoginWithPhone.this,"云信登录失败");
                            }
                        };
                        // The NIM login is asynchronous, so the lines after it run at once. The
                        // user is written to shared preferences, the main screen opens and this
                        // activity finishes before the callback above fires.
                        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
                        Utils.writeLoginInfo2SharedPreferences(

                                LoginWithPhone.this, user);

                        TabMainActivity.start(LoginWithPhone.this, null);

                        finish();

                    } else {
                        Toast.makeText(LoginWithPhone.this, dataBean.getMsg(),0).show();
                    }

                }

                @Override
                public void onReqFailed(String errorMsg) {

                    Utils.showToast(LoginWithPhone.this,errorMsg);

                }
            });

        }
    }



    /**
     * Stores the user id as both the saved account and the saved token.
     */
    private void saveLoginInfo(final UserBean userbeaninfo) {
        Preferences.saveUserAccount(userbeaninfo.getUserId());
        Preferences.saveUserToken(userbeaninfo.getUserId());
    }


    /**
     *  验证码发送后 操作
     */

    private void gotoSendcheckcode() {
        // Disabling the button during the countdown blocks repeat code requests until onFinish
        // re-enables it.
        tv_get_Checkcode.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {

                // l is the remaining milliseconds, and integer division drops the remainder. For
                // example, with 45300 ms left the label reads 45 followed by the resend_code text.
                tv_get_Checkcode.setText(l / 1000 + getString(R.string.resend_code));
            }

            @Override
            public void onFinish() {
                tv_get_Checkcode.setEnabled(true);
                tv_get_Checkcode.setText(R.string.resend_code2);
            }
        }.start();


    }

}
