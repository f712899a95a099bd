/*
 * Runs the password login screen on the shared login layout, with the SMS-code button hidden.
 * Login posts phone and password, and a success code leads to a NIM login with the returned user
 * id. It then writes to shared preferences, opens the main tab screen and finishes this activity.
 * The static start helper reopens this screen over the back stack with a KICK_OUT flag, and a text
 * link swaps to the SMS-code screen and finishes this one.
 */
package com.lanratra.sdyijiaoliao.view.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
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
import com.lanratra.sdyijiaoliao.bean.UserBean;
import com.lanratra.sdyijiaoliao.bean.UserNetData;
import com.lanratra.sdyijiaoliao.config.preference.Preferences;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginwithPassword extends LoginActivity implements View.OnClickListener {


    @Override
    protected void initView() {
        super.initView();
        // The code button belongs to SMS login only. The visibility toggle is hidden too but stays
        // wired to onClick.
        tv_get_Checkcode.setVisibility(View.GONE);
        tb_Pwd_Visiablt.setVisibility(View.GONE);
        tb_Pwd_Visiablt.setOnClickListener(this);
        mPhoneLogin_txt.setText(R.string.login_mobile);
        mPhoneLogin_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Swaps to the code-login screen and finishes this one, so the two screens never
                // stack.
                Intent intent = new Intent(LoginwithPassword.this,LoginWithPhone.class);
                startActivity(intent);
                finish();
            }
        });
        setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with UMUtil.end in onPause, which uses the same page label.
        UMUtil.start(this, "密码登录页面");
    }



    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this, "密码登录页面");
    }

    /**
     * CLEAR_TOP removes any activities above an existing instance, and SINGLE_TOP then hands the
     * intent to that instance instead of creating a new one. kickOut travels under the "KICK_OUT"
     * key.
     */
    public static void start(Context context, boolean kickOut) {
        Intent intent = new Intent(context, LoginwithPassword.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KICK_OUT", kickOut);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.weibo_login:  //微博登陆
                weiboLogin();

                break;
            case R.id.privacy_txt:
                readPrivacy();
                break;

            case R.id.wechat_login://微信登陆
                weichatLogin();

                break;

            case R.id.tb_pwd_visiable://密码明码可见
                // When checked, HideReturnsTransformationMethod shows the password as plain text;
                // when unchecked, the password is masked again.
                if (tb_Pwd_Visiablt.isChecked()) {
                    mPassword_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//另密码的输入可见

                } else {
                    mPassword_et.setTransformationMethod(PasswordTransformationMethod.getInstance());//另密码的输入隐藏

                }

                break;

            case R.id.register: //注册
                register();
                break;
            case R.id.forgotpassword: //忘记密码
                forgotPwd();
                break;
            case R.id.login://登陆操作
                login();
                break;
            default:
                break;
        }
    }

    private void login() {

        // The phone is validated before the password, so with both empty only the phone toast
        // shows.
        if (TextUtils.isEmpty(mPhoneNo_et.getText())) {
            Toast.makeText(LoginwithPassword.this, getString(R.string.input_phone_num), Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(mPassword_et.getText())) {
            Toast.makeText(LoginwithPassword.this, getString(R.string.input_password), Toast.LENGTH_LONG).show();
        } else {

            UMUtil.event(this, "statusPassword", "密码登录");


            Map<String, String> params = new HashMap<>();
            params.put("mobile", mPhoneNo_et.getText().toString());
            // The password is sent as typed, with the same fixed source "3" that the code login
            // sends.
            params.put("password", mPassword_et.getText().toString());
            params.put("source", "3");

            RequestManager.getInstance(this).requestAsyn(this, "sdyk-user/loginforpwd/v304/loginforpwd.shtml", 2, params, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {

                    // Only code "10000" proceeds; any other code toasts the server message and the
                    // user stays on this screen.
                    UserNetData dataBean = new Gson().fromJson(result, new TypeToken<UserNetData>() {
                    }.getType());
                    if ("10000".equals(dataBean.getCode())) {

                        final UserBean user = dataBean.getData();

                        String account = user.getUserId();
                        // Both the NIM account and the NIM token come from the user id.
                        String token = user.getUserId();
// 登录
                        LoginInfo info = new LoginInfo(account, token);
                        NimUIKitImpl.setAccount(account);
                        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {

                            @Override
                            public void onSuccess(LoginInfo loginInfo) {
                                LogUtil.i("LogIN", "login success");
                                DemoCache.setAccount(user.getUserId());
                                // Runs only after NIM accepts the login, so the Preferences
                                // account and token stay unwritten when NIM fails.
                                saveLoginInfo(user);
                            }

                            @Override
                            public void onFailed(int w) {
                                Utils.showToast(LoginwithPassword.this,"云信登录失败");
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                Utils.showToast(LoginwithPassword.this,"云信登录失败");
                            }
                        };
                        // This call returns at once, so writing to shared preferences, opening the
                        // main screen and finishing all happen before the callback reports.
                        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
                        Utils.writeLoginInfo2SharedPreferences(

                                LoginwithPassword.this, user);

                        TabMainActivity.start(LoginwithPassword.this, null);

                        finish();

                    } else {
                        Toast.makeText(LoginwithPassword.this, dataBean.getMsg(),0).show();
                    }

                }

                @Override
                public void onReqFailed(String errorMsg) {

                    Toast.makeText(LoginwithPassword.this, errorMsg,Toast.LENGTH_LONG).show();

                }
            });

        }

    }


    /**
     * Saves the user id as both account and token in Preferences.
     */
    private void saveLoginInfo(final UserBean userbeaninfo) {
        Preferences.saveUserAccount(userbeaninfo.getUserId());
        Preferences.saveUserToken(userbeaninfo.getUserId());
    }
}
