package com.lanratra.sdyijiaoliao.view.settinginfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanratra.sdyijiaoliao.R;

/**
 * Second step: the code is sent to, and checked against, the number typed into ev_PhoneNumber
 * rather than the stored one.
 */
public class ChangePhoneNewPhone extends BaseChangePhoneNumberAct implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_PhoneNum_Tips.setVisibility(View.VISIBLE);
        ev_PhoneNumber.setVisibility(View.VISIBLE);
        tv_Tips3.setVisibility(View.GONE);
        tv_Tips1.setText("输入新手机号码");
        // Uses tv_Tips3's text at the moment onCreate runs. It holds the current number only if
        // setUserData has already filled it.
        tv_Tips2.setText("更换新手机号后，下次登录可以使用新的手机号登录，当前手机号码：" + tv_Tips3.getText().toString());
        btn_getCheckCode.setOnClickListener(this);
        btn_NextStep.setOnClickListener(this);
        btn_NextStep.setText("完成");
        im_Back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_getcheckcode_changnum:
                changePhonePresenter.getCheckCode(ev_PhoneNumber.getText().toString());
                break;
            case R.id.btn_nextstep_changnumber:
                changePhonePresenter.checkMSMCode(ev_PhoneNumber.getText().toString(), ev_Checkcode.getText().toString());

                break;
            case R.id.im_back_only_title:
                finish();
                break;
        }
    }

    @Override
    public void checkSMSCode() {

    }



}
