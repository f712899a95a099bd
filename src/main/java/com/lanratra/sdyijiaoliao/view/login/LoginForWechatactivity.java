/*
 * Completes a WeChat login by linking it to a phone number. The social identity fields arrive as
 * intent extras, the user types a mobile number, and LogInPresenter checks whether that number is
 * registered. A registered number is logged in together with the social identity, while an unknown
 * one is sent to SetPasswordActivity with all the extras plus the number. When the server login
 * succeeds, logIn starts the NIM login and, without waiting for its result, saves the user
 * locally, opens TabMainActivity and finishes.
 */
package com.lanratra.sdyijiaoliao.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.DemoCache;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.WXLoginInfo;
import com.lanratra.sdyijiaoliao.config.preference.Preferences;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.login.presenter.LogInPresenter;
import com.lanratra.sdyijiaoliao.view.login.view.ILoginView;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;

public class LoginForWechatactivity extends BaseActivity implements View.OnClickListener,ILoginView {
 private EditText mEditMoblie;
 private LogInPresenter logInPresenter;
 /**
  * Social identity values copied from the launching intent in onCreate; an extra that was not
  * supplied stays null and is forwarded as null.
  */
 private String unionId,openId,socialAccessToken,
nickName,headImgUrl,socialType;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.act_login_wechat);
     logInPresenter =new LogInPresenter();
     logInPresenter.attachView(this);
    findViewById(R.id.im_back_wechat).setOnClickListener(this);
     mEditMoblie =(EditText) findViewById(R.id.ev_input_moble);
    findViewById(R.id.btn_weichat_login).setOnClickListener(this);
    unionId=getIntent().getStringExtra("unionId");
    openId=getIntent().getStringExtra("openId");
    socialAccessToken=getIntent().getStringExtra("socialAccessToken");
    socialType=getIntent().getStringExtra("socialType");
     // The profile fields use the lower-case keys headimgurl and nickname, the same keys used when
     // forwarding them to SetPasswordActivity.
     headImgUrl=getIntent().getStringExtra("headimgurl");
     nickName=getIntent().getStringExtra("nickname");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.im_back_wechat:
        finish();
        break;
      case R.id.btn_weichat_login:
        // An empty number is rejected locally before any request is made; no other format check
        // happens here.
        if(TextUtils.isEmpty(mEditMoblie.getText().toString())){
          Utils.showToast(this,"请输入手机号码");
        }else {
          logInPresenter.checkUserisExist(mEditMoblie.getText().toString());
        }
        break;
    }

  }

  @Override
  public void isMobileExist(Integer result) {
    // Only a result of exactly 1 logs in directly; every other value goes to account setup with
    // the collected extras.
    if(result ==1){
      logInPresenter.LogIn( mEditMoblie.getText().toString(),  unionId,  openId,
              socialAccessToken,  socialType);
    }else {
        Intent intent = new Intent(this, SetPasswordActivity.class);
        intent.putExtra("nickname",nickName);
        intent.putExtra("starttype",2);
        intent.putExtra("headimgurl",headImgUrl);
        intent.putExtra("socialType",socialType);
        intent.putExtra("socialAccessToken",socialAccessToken);
        intent.putExtra("unionId",unionId);
        intent.putExtra("openId",openId);
        intent.putExtra("mobile",mEditMoblie.getText().toString());
        // This screen is not finished, so returning from SetPasswordActivity comes back to the
        // number entry.
        startActivity(intent);
    }
  }

  @Override
  public void showLoading(String message) {
    DialogMaker.showProgressDialog(this, message);
  }

  @Override
  public void hideLoading() {
    DialogMaker.dismissProgressDialog();
  }

  @Override
  public void showError(String message) {
    Utils.showToast(this, message);
  }

  @Override
  public void logIn(final WXLoginInfo user) {
    // 云信登录
    final LoginInfo info = new LoginInfo(user.getUserId(),user.getUserId());
    // The UI kit account is set before the asynchronous login is started.
    NimUIKitImpl.setAccount(user.getUserId());
    NIMClient.getService(AuthService.class).login(info).setCallback(new RequestCallback<LoginInfo>() {
      @Override
      public void onSuccess(LoginInfo param) {
        LogUtil.i("LogIN","login success");
        // Caching the account and saving it to Preferences happen only in the success callback;
        // failure and exception show a toast and save nothing.
        DemoCache.setAccount(user.getUserId());
        saveLoginInfo(user.getUserId(), user.getUserId());
      }
      @Override
      public void onFailed(int code) {
        Utils.showToast(LoginForWechatactivity.this,"云信登录失败");
      }

      @Override
      public void onException(Throwable exception) {
        Utils.showToast(LoginForWechatactivity.this,"云信登录失败");
      }
      });
    // These steps run right after the NIM login request is issued, not inside its callback, so the
    // main screen opens and this activity finishes whatever that login's result turns out to be.
    Utils.writeLoginInfo2SharedPreferences(this, user);
    TabMainActivity.start(LoginForWechatactivity.this);
    finish();
    }

  private void saveLoginInfo(final String account, final String token) {
    Preferences.saveUserAccount(account);
    Preferences.saveUserToken(token);
  }

}
