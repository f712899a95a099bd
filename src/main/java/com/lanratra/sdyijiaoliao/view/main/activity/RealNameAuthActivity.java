/*
 * Lets the user enter a real name and an ID card number and submit them through
 * RealNameAuthPresenter. On start, initView asks the presenter for saved details, and setAuthInfo
 * copies them into the two fields. The submit button checks both fields and then calls postAuth. A
 * successful submit arrives in authResult, which shows a toast and closes the screen, and errors
 * arrive in showError as a toast.
 */
package com.lanratra.sdyijiaoliao.view.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.IDentifyInfo;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.main.presenter.RealNameAuthPresenter;
import com.lanratra.sdyijiaoliao.view.main.view.IRealNameAuthView;

public class RealNameAuthActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IRealNameAuthView {

    private EditText mRealNameEdit, mIdcardEdit;
    private Button mPostAuthBtn;
    private RealNameAuthPresenter realNameAuthPresenter;

    @Override
    protected void initView() {
        realNameAuthPresenter = new RealNameAuthPresenter();
        realNameAuthPresenter.attachView(this);

        tv_title.setText("实名认证");
        im_back.setOnClickListener(this);

        mRealNameEdit = (EditText) findViewById(R.id.ev_real_name);
        mIdcardEdit = (EditText) findViewById(R.id.ev_id_card);
        mPostAuthBtn = (Button) findViewById(R.id.btn_post_auth);
        mPostAuthBtn.setOnClickListener(this);

        // The fields are bound before this request, so setAuthInfo can fill them when the saved
        // details arrive.
        realNameAuthPresenter.getAuthInfo();
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_real_name_auth);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;

            case R.id.btn_post_auth:
                // The name is checked before the ID number, so with both empty only the name
                // prompt shows; TextUtils.isEmpty passes text made only of spaces, such as " ", on
                // to postAuth.
                if (TextUtils.isEmpty(mRealNameEdit.getText().toString())) {
                    Utils.showToast(this, "请输入真实姓名");
                    return;
                }

                if (TextUtils.isEmpty(mIdcardEdit.getText().toString())) {
                    Utils.showToast(this, "请输入身份证号码");
                    return;
                }

                realNameAuthPresenter.postAuth(mRealNameEdit.getText().toString(), mIdcardEdit.getText().toString());
                break;
        }
    }

    @Override
    public void setAuthInfo(IDentifyInfo identifyInfo) {
        // A null result leaves whatever the user has typed untouched.
        if (identifyInfo != null) {
            mRealNameEdit.setText(identifyInfo.getRealName());
            mIdcardEdit.setText(identifyInfo.getIdCard());
        }
    }

    @Override
    public void authResult() {
        // The screen closes right after the toast, so the user returns to the previous screen.
        Utils.showToast(this, "提交认证");
        finish();
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
        Utils.showToast(this, msg);
    }
}
