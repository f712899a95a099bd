/*
 * Base login screen that inflates the password login layout, looks up its widgets and offers
 * navigation helpers for register, forgot password and WeChat login. The fields are protected, so
 * extending classes can reach them. The privacy text gets its own listener in initView. The
 * register, forgot-password, login and two social-login views get a listener only when
 * setOnClickListener is called, and that must happen after onCreate has run initView, otherwise
 * the fields are still null.
 */
package com.lanratra.sdyijiaoliao.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Contants;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.login.model.LogInModel;
import com.lanratra.sdyijiaoliao.view.parta.activity.WebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录/注册界面
 */
public class LoginActivity extends BaseActivity {


    protected EditText mPhoneNo_et;
    protected EditText mPassword_et;
    protected TextView tv_get_Checkcode;//获取验证码
    protected ToggleButton tb_Pwd_Visiablt;// 密码可见不可见
    protected TextView mForgotPwd_txt;// 忘记密码
    protected TextView mPrivacy_txt;// 隐私保护协议
    protected Button mLogin_btn;//登录
    protected TextView mRegister_txt;// 注册
    protected TextView mPhoneLogin_txt;// 手机快捷登录
    protected LinearLayout mWeiboLogin;// 微博登录
    protected LinearLayout mWeichatLogin;// 微信登录
    protected LogInModel logInModel;
    private IWXAPI api;
    protected final static String KICK_OUT = "KICK_OUT";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_password);
        logInModel = new LogInModel();
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent when this activity is
        // reused instead of recreated; without it they keep returning the first one.
        setIntent(intent);
    }

    protected void initView() {
        mPassword_et = (EditText) findViewById(R.id.password);
        mPhoneNo_et = (EditText) findViewById(R.id.phoneNo);
        mPrivacy_txt = (TextView) findViewById(R.id.privacy_txt);
        mLogin_btn = (Button) findViewById(R.id.login);
        mRegister_txt = (TextView) findViewById(R.id.register);
        mPhoneLogin_txt = (TextView) findViewById(R.id.loginwithphone);
        mWeiboLogin = (LinearLayout) findViewById(R.id.weibo_login);
        mWeichatLogin = (LinearLayout) findViewById(R.id.wechat_login);
        mForgotPwd_txt = (TextView) findViewById(R.id.forgotpassword);
        tb_Pwd_Visiablt = (ToggleButton) findViewById(R.id.tb_pwd_visiable);
        tv_get_Checkcode = (TextView) findViewById(R.id.tv_getCheckCode);
        mPrivacy_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * One shared listener is registered on five views, so it must tell them apart by view id. The
     * privacy text keeps the listener set in initView and is not included here.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        mRegister_txt.setOnClickListener(listener);
        mForgotPwd_txt.setOnClickListener(listener);
        mLogin_btn.setOnClickListener(listener);
        mWeichatLogin.setOnClickListener(listener);
        mWeiboLogin.setOnClickListener(listener);
    }

    protected void weiboLogin() {

    }

    protected void weichatLogin() {
        // A new API object is created and registered with the app id on every call.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(LoginActivity.this, Contants.WECHAT_APPID, true);
        wxApi.registerApp(Contants.WECHAT_APPID);
        // The authorization request is sent only when the WeChat app is installed; otherwise the
        // user is prompted to install it.
        if (wxApi != null && wxApi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            wxApi.sendReq(req);
        } else {
            Utils.showToast(this, getString(R.string.install_wechat));
        }
    }

    /**
     * Both navigation helpers start the next screen without finishing this one, so pressing back
     * returns to login.
     */
    protected void forgotPwd() {
        startActivity(new Intent(this, ForgetPasswrod.class));
    }

    protected void readPrivacy() {

    }

    protected void register() {
        startActivity(new Intent(this, RegisterPricayActivity.class));
    }

}
