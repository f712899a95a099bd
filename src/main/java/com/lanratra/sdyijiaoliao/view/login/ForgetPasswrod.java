/*
 * First step of password recovery: the user enters a phone number and the text shown in an image
 * captcha, and ResetPasswordActivity opens with that number only after both checks pass. The flow
 * is chained: tapping next asks LogInPresenter whether the number is registered, isMobileExist
 * continues to gotoResetPasswrod on a result of 1, and that method posts the captcha key and the
 * typed code to the server. getCode loads the captcha image and stores its key in pickey, which
 * the later check must send back, so each refresh replaces both the image and the key.
 */
package com.lanratra.sdyijiaoliao.view.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ImageCodeBitmap;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.WXLoginInfo;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.login.presenter.LogInPresenter;
import com.lanratra.sdyijiaoliao.view.login.view.ILoginView;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ForgetPasswrod extends BaseHavePreandNextTitleActivity implements View.OnClickListener, ILoginView {
    private EditText mPhoneNo_et;
    private EditText mCheckcode_et;
    private ImageView mCkeckcode_img;
    private Button mNextstep_btn;
    private LogInPresenter presenter;
    /**
     * Key returned with the captcha image. It stays null until the first getCode reply arrives,
     * and each refresh overwrites it, so the check sends the key of the most recently loaded
     * image.
     */
    private String pickey;

    @Override
    protected void initPage() {
        setContentView(R.layout.forgetpassword_act);
        presenter = new LogInPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        im_back.setOnClickListener(this);
        tv_title.setText(R.string.forget_pwd);
        mPhoneNo_et = (EditText) findViewById(R.id.phoneNo_et);
        mCheckcode_et = (EditText) findViewById(R.id.checkcode_ed);
        mCkeckcode_img = (ImageView) findViewById(R.id.checkcode_img);
        mNextstep_btn = (Button) findViewById(R.id.nextstep_btn);
        mNextstep_btn.setOnClickListener(this);
        mCkeckcode_img.setOnClickListener(this);
        // A captcha is requested as soon as the views are bound, so an image and key are normally
        // present before the user taps next.
        getCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.checkcode_img:
                getCode();
                break;
            case R.id.nextstep_btn:
                // The number is sent without any local check. Emptiness is tested only later in
                // gotoResetPasswrod, after the presenter replies through isMobileExist.
                presenter.checkUserisExist(mPhoneNo_et.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * 根据用户校验码验证跳转到重置密码页面
     */
    private void gotoResetPasswrod() {
        // Both fields must be non-empty before any request is sent; each failing check shows its
        // own prompt and returns.
        if (mPhoneNo_et.getText().toString().isEmpty()) {
            Utils.showToast(this, getString(R.string.input_phone_num));
            return;
        }
        if (mCheckcode_et.getText().toString().isEmpty()) {
            Utils.showToast(this, getString(R.string.input_pic_code));
            return;
        }
        HashMap<String, String> param = new HashMap<String, String>();
        // Sends the key of the image currently shown together with the typed text, so the server
        // can match the answer to that image.
        param.put("key", pickey);
        param.put("code", mCheckcode_et.getText().toString());

        RequestManager.getInstance(this).requestAsyn(this, "sdyk-user/checkImgVerificationCode/v304/checkImgVerificationCode.shtml", 2, param, new ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                NetData response = null;
                // NetData is parsed without a type argument because only code and msg are read
                // here, not the data payload.
                Type jsonType = new TypeToken<NetData>() {
                }.getType();
                response = gson.fromJson(result, jsonType);
                // Putting the literal first means a missing code yields false rather than an
                // exception; any code other than "10000" shows the server's msg as a toast.
                if ("10000".equals(response.getCode())) {
                    //验证成功，重置密码
                    Log.e("Activity Data", result);

                    Intent intent = new Intent(ForgetPasswrod.this, ResetPasswordActivity.class);
                    intent.putExtra("mobile", mPhoneNo_et.getText().toString());
                    // This activity is not finished, so going back from the reset screen returns
                    // to this page.
                    startActivity(intent);
                } else {
                    Utils.showToast(ForgetPasswrod.this, response.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(ForgetPasswrod.this, errorMsg);
            }
        });

    }

    private void getCode() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("", "");

        RequestManager.getInstance(this).requestAsyn(this, "sdyk-user/imgVerificationCode/v304/imgVerificationCode.shtml", 2, param, new ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                ImageCodeBitmap response = null;
                Type jsonType = new TypeToken<ImageCodeBitmap>() {
                }.getType();
                response = gson.fromJson(result, jsonType);
                if ("10000".equals(response.getCode())) {
                    ImageCodeBitmap.CodeBitmap codeBitmap = response.getData();
                    // The image arrives in the JSON as a string, and Utils.stringToBitmap converts
                    // it to a Bitmap before it is displayed.
                    Bitmap bittemp = Utils.stringToBitmap(codeBitmap.getImgStr());
                    // The key is stored in the same step that shows the image, so the stored key
                    // and the visible image stay matched for the next check.
                    pickey = codeBitmap.getKey();
                    mCkeckcode_img.setImageBitmap(bittemp);
                } else {
                    Utils.showToast(ForgetPasswrod.this, response.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(ForgetPasswrod.this, errorMsg);
            }
        });
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        Utils.showToast(this, message);
    }

    @Override
    public void logIn(WXLoginInfo user) {

    }

    @Override
    public void isMobileExist(Integer result) {
        // Only a result of exactly 1 continues to the captcha check; any other value reports that
        // the user does not exist.
        if (result == 1) {
            gotoResetPasswrod();
        } else {
            showError(getString(R.string.user_not_exist));
        }

    }
}
