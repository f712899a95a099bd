/*
 * First step of registration. The user requests an SMS code, then enters the code and the password
 * twice. After local checks, starttype 2 registers through RegisterPresenter with the WeChat
 * extras, which returns in registerAndLogin. Any other starttype posts a phone registration from
 * this class. Both success paths log in to IM with the user id, save the login info, open
 * SelectIndustryActivity and close this screen. A 60-second countdown limits code resends and is
 * cancelled in onDestroy.
 */
package com.lanratra.sdyijiaoliao.view.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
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
import com.lanratra.sdyijiaoliao.bean.WXLoginInfo;
import com.lanratra.sdyijiaoliao.config.preference.Preferences;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.login.presenter.RegisterPresenter;
import com.lanratra.sdyijiaoliao.view.login.view.IRegisterView;

import java.util.HashMap;

/**
 * 注册第一步：短信验证码 + 设置密码。
 * 手机号注册（extra "mobile"、"position"）或微信注册（"starttype"为2，带微信资料）。
 * 注册成功后登录云信、保存登录信息，进入选择行业。
 */
public class SetPasswordActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IRegisterView {

    /**
     * Any other starttype, including the default 1, takes the phone path.
     */
    private static final int START_TYPE_WECHAT = 2;
    private static final int MIN_PASSWORD_LENGTH = 6;

    private EditText et_code;
    private EditText et_password;
    private EditText et_password_again;
    private TextView tv_get_code;

    private String mobile;
    private String position;
    private int startType;
    private RegisterPresenter registerPresenter;
    /**
     * Null until a code is first sent successfully; onDestroy checks for that.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initPage() {
        setContentView(R.layout.act_set_password);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.set_password_title);
        im_back.setOnClickListener(this);
        mobile = getIntent().getStringExtra("mobile");
        // Read as a CharSequence and turned into "" when absent, so the registration parameters
        // never hold a null position.
        CharSequence pos = getIntent().getCharSequenceExtra("position");
        position = pos == null ? "" : pos.toString();
        // A missing extra defaults to 1, which is the phone path.
        startType = getIntent().getIntExtra("starttype", 1);

        ((TextView) findViewById(R.id.tv_set_password_mobile)).setText(getString(R.string.set_password_mobile, mobile));
        et_code = (EditText) findViewById(R.id.et_set_password_code);
        et_password = (EditText) findViewById(R.id.et_set_password);
        et_password_again = (EditText) findViewById(R.id.et_set_password_again);
        tv_get_code = (TextView) findViewById(R.id.tv_set_password_get_code);
        tv_get_code.setOnClickListener(this);
        Button btn_register = (Button) findViewById(R.id.btn_set_password_register);
        btn_register.setOnClickListener(this);

        registerPresenter = new RegisterPresenter();
        registerPresenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.tv_set_password_get_code:
                sendCode();
                break;
            case R.id.btn_set_password_register:
                register();
                break;
            default:
                break;
        }
    }

    private void sendCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("smTemplateType", "1");
        // The reply body is not read: any onReqSuccess starts the countdown. A failure shows the
        // error and leaves the button enabled for another try.
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-third-party/sendCode/v304/sendCode.shtml", 2, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                startCountDown();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                showMsg(errorMsg);
            }
        });
    }

    private void startCountDown() {
        // Disabled for the countdown so repeated taps do not request more codes. onFinish enables
        // it again.
        tv_get_code.setEnabled(false);
        // 60000 ms in total, with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Remaining milliseconds are cut down to whole seconds, so 59000 shows "59"
                // followed by the resend_code text.
                tv_get_code.setText(l / 1000 + getString(R.string.resend_code));
            }

            @Override
            public void onFinish() {
                tv_get_code.setEnabled(true);
                tv_get_code.setText(R.string.resend_code2);
            }
        }.start();
    }

    private void register() {
        // The code is trimmed but the password is not, so spaces count toward the length and must
        // match in the confirmation.
        String code = et_code.getText().toString().trim();
        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showMsg(getString(R.string.error_no_code));
            return;
        }
        // For example, "abc12" has 5 characters and is rejected with the minimum of 6 shown in the
        // message.
        if (password.length() < MIN_PASSWORD_LENGTH) {
            showMsg(getString(R.string.set_password_too_short, MIN_PASSWORD_LENGTH));
            return;
        }
        if (!password.equals(et_password_again.getText().toString())) {
            showMsg(getString(R.string.set_password_not_same));
            return;
        }
        // WeChat data comes straight from the intent extras; a missing extra is passed as null.
        if (startType == START_TYPE_WECHAT) {
            Intent i = getIntent();
            registerPresenter.WXRegister(mobile, i.getStringExtra("unionId"), i.getStringExtra("openId"), i.getStringExtra("headimgurl"),
                    i.getStringExtra("socialAccessToken"), i.getStringExtra("nickname"), i.getStringExtra("socialType"),
                    code, position, password, "", "");
        } else {
            registerByPhone(code, password);
        }
    }

    private void registerByPhone(String code, String password) {
        // Dismissed again in both callbacks.
        DialogMaker.showProgressDialog(this, "");
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        params.put("position", position);
        params.put("source", "3");
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-user/register/v304/register.shtml", 2, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                DialogMaker.dismissProgressDialog();
                UserNetData data = new Gson().fromJson(result, new TypeToken<UserNetData>() {
                }.getType());
                // Only code "10000" counts as success; any other code shows the server's message
                // and the user stays here.
                if ("10000".equals(data.getCode())) {
                    UserBean user = data.getData();
                    // The IM login runs in the background. The info is saved and the next screen
                    // opens at once, without waiting for the IM result.
                    loginIM(user.getUserId());
                    Utils.writeLoginInfo2SharedPreferences(SetPasswordActivity.this, user);
                    toSelectIndustry();
                } else {
                    showMsg(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                DialogMaker.dismissProgressDialog();
                showMsg(errorMsg);
            }
        });
    }

    @Override
    public void registerAndLogin(WXLoginInfo wxLoninInfo) {
        // The WeChat success path does the same three steps as the phone path, saving the
        // WXLoginInfo instead.
        loginIM(wxLoninInfo.getUserId());
        Utils.writeLoginInfo2SharedPreferences(this, wxLoninInfo);
        toSelectIndustry();
    }

    /**
     * 云信账号和token都是用户id
     */
    private void loginIM(final String userId) {
        // The account is set before the login request is made.
        NimUIKitImpl.setAccount(userId);
        NIMClient.getService(AuthService.class).login(new LoginInfo(userId, userId)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i("LogIN", "login success");
                // Account and token are stored only after a successful login. A failure or
                // exception only shows a toast.
                DemoCache.setAccount(userId);
                Preferences.saveUserAccount(userId);
                Preferences.saveUserToken(userId);
            }

            @Override
            public void onFailed(int code) {
                Utils.showToast(SetPasswordActivity.this, "云信登录失败");
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.e("LogIN", "login exception: " + exception);
                Utils.showToast(SetPasswordActivity.this, "云信登录失败");
            }
        });
    }

    private void toSelectIndustry() {
        startActivity(new Intent(this, SelectIndustryActivity.class));
        // Closing this screen means Back from industry selection does not return to the
        // registration form.
        finish();
    }

    @Override
    public void showLoading(String msg) {
        DialogMaker.showProgressDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        // Also closes any progress dialog, so a failed WeChat registration does not leave it on
        // screen.
        DialogMaker.dismissProgressDialog();
        showMsg(msg);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before destruction so a later tick does not update views of a closed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
