/*
 * Second step of changing the phone number. The user enters a new number, requests a code for it,
 * and submits the code. Once the presenter accepts the code, this screen asks it to save the new
 * number. On success it returns to SettingActivity.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;

public class ChangePhoneNewPhone extends BaseChangePhoneNumberAct implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reverses the first step's layout: the new-number input is shown and the current-number
        // line is hidden.
        tv_PhoneNum_Tips.setVisibility(View.VISIBLE);
        ev_PhoneNumber.setVisibility(View.VISIBLE);
        tv_Tips3.setVisibility(View.GONE);
        tv_Tips1.setText("输入新手机号码");
        // The current number as step 1 stored it.
        tv_Tips2.setText("更换新手机号后，下次登录可以使用新的手机号登录，当前手机号码：" + Utils.getUserPhone(this));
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
                // Sends the code to the typed number. The text is passed as is, including when it
                // is empty.
                changePhonePresenter.getCheckCode(ev_PhoneNumber.getText().toString());
                break;
            case R.id.btn_nextstep_changnumber:
                // Unlike the first step, the code field is not checked for emptiness here before
                // submitting.
                changePhonePresenter.checkMSMCode(ev_PhoneNumber.getText().toString(), ev_Checkcode.getText().toString());

                break;
            case R.id.im_back_only_title:
                finish();
                break;
        }
    }

    @Override
    public void checkSMSCode() {
        // Runs only after the code for the new number was accepted, and saves the number currently
        // in the input. That number may differ from the one the code was sent to if it was edited
        // in between.
        changePhonePresenter.updateMobile(ev_PhoneNumber.getText().toString());
    }

    @Override
    public void updateMobileSuccess() {
        // Both steps close: back to the settings screen beneath them.
        Utils.showToast(this, "手机号更换成功");
        // With CLEAR_TOP, the activities above SettingActivity are finished. With SINGLE_TOP as
        // well, the existing SettingActivity receives the intent instead of being recreated.
        startActivity(new Intent(this, SettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }



}
