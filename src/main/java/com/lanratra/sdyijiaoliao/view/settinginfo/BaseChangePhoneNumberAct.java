/*
 * Shared base screen for the two steps of changing the bound phone number. It inflates
 * act_changephonenumber, looks up every widget into protected fields, and attaches a
 * ChangePhonePresenter that the subclasses drive. Creating the screen requests the user's profile,
 * which comes back through setUserData to display the current number. The IChangePhoneView
 * callbacks checkSMSCode and updateMobileSuccess are empty here. Each step subclass overrides the
 * ones it needs.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.settinginfo.presenter.ChangePhonePresenter;
import com.lanratra.sdyijiaoliao.view.settinginfo.view.IChangePhoneView;

public class BaseChangePhoneNumberAct extends BaseActivity implements IChangePhoneView {

    // 获取验证码
    protected Button btn_getCheckCode;

    // 下一步
    protected Button btn_NextStep;

    protected EditText ev_PhoneNumber;

    protected EditText ev_Checkcode;
    protected TextView tv_Tips1;

    protected TextView tv_Tips2;

    protected TextView tv_Tips3;

    protected TextView tv_PhoneNum_Tips;

    protected TextView tv_title;

    protected ImageView im_Back;

    /**
     * Created and attached in initView, so it exists once super.onCreate returns. Subclasses call
     * it from their click handlers.
     */
    protected ChangePhonePresenter changePhonePresenter;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there searches this
        // content view.
        setContentView(R.layout.act_changephonenumber);

        initView();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page tracking under this label. onPause ends the same label, so the two strings
        // must stay identical. Both step screens inherit the first-step label.
        UMUtil.start(this, "更换手机号码第一步--获取从已绑定的手机中获取验证码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this, "更换手机号码第一步--获取从已绑定的手机中获取验证码");
    }

    private void initView() {
        changePhonePresenter = new ChangePhonePresenter();
        changePhonePresenter.attachView(this);

        // The shared title bar has a menu button that these screens do not use.
        findViewById(R.id.img_menu_btn).setVisibility(View.GONE);
        btn_getCheckCode = (Button) findViewById(R.id.btn_getcheckcode_changnum);
        btn_NextStep = (Button) findViewById(R.id.btn_nextstep_changnumber);
        ev_PhoneNumber = (EditText) findViewById(R.id.et_phonenum_changenum);
        ev_Checkcode = (EditText) findViewById(R.id.et_checkcode_changphone);
        tv_Tips1 = (TextView) findViewById(R.id.tv_tip1_changephone);
        tv_Tips2 = (TextView) findViewById(R.id.tv_tips2_act_changephone);
        tv_Tips3 = (TextView) findViewById(R.id.tv_phonenum_act_changephone);
        tv_PhoneNum_Tips = (TextView) findViewById(R.id.tv_phoneum_tip);
        tv_title = (TextView) findViewById(R.id.tv_title_only_back);
        TextViewPaintUtil.setTVBold(tv_title);
        tv_title.setText("更换手机号");


        im_Back = (ImageView) findViewById(R.id.im_back_only_title);
        // The reply arrives asynchronously in setUserData or showError.
        changePhonePresenter.getUserInfo();
    }

    @Override
    public void showError(String error) {
        Utils.showToast(this, error);

    }

    @Override
    public void setUserData(UserInfo userInfo) {
        // This is the same view as tv_Tips3. Only the first step makes it visible; the second step
        // hides it.
        TextView phoneNumTV = (TextView) findViewById(R.id.tv_phonenum_act_changephone);
        phoneNumTV.setText(userInfo.getMobile());
    }

    @Override
    public void getCheckCode() {
        // Called after the presenter has sent a code. It only confirms with a toast; the UI is not
        // changed.
        Utils.showToast(this, "验证码已经发送至手机，请注意查收");
    }

    @Override
    public void checkSMSCode() {

    }

    @Override
    public void updateMobileSuccess() {

    }
}
