/*
 * First step of changing the phone number. It verifies the user through an SMS code sent to the
 * number already on the account. The inherited layout is set to show the current number and to
 * hide the new-number input. Once the presenter reports a valid code, the screen opens
 * ChangePhoneNewPhone.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;

public class ChangePhoneGetCheckCodeAct extends BaseChangePhoneNumberAct implements View.OnClickListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In this step the code goes to the stored number, so the number input and its hint are
        // hidden and the current number is shown instead.
        tv_PhoneNum_Tips.setVisibility(View.GONE);
        ev_PhoneNumber.setVisibility(View.GONE);
        btn_getCheckCode.setOnClickListener(this);
        btn_NextStep.setOnClickListener(this);
        tv_Tips3.setVisibility(View.VISIBLE);
        im_Back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_getcheckcode_changnum:
                // Uses the locally stored phone number, not anything typed on screen.
                changePhonePresenter.getCheckCode(Utils.getUserPhone(this));
                break;
            case R.id.btn_nextstep_changnumber:
                // An empty code is stopped here with a toast and never reaches the presenter.
                if (TextUtils.isEmpty(ev_Checkcode.getText().toString())) {
                    Utils.showToast(this, "请输入短信验证码");
                    return;
                }
                changePhonePresenter.checkMSMCode(Utils.getUserPhone(this), ev_Checkcode.getText().toString());
                break;
            case R.id.im_back_only_title:
                finish();
                break;
        }

    }

    /**
     * The presenter calls this once the code is accepted. This screen stays in the back stack
     * under the next step.
     */
    @Override
    public void checkSMSCode() {

        Intent intent = new Intent(this, ChangePhoneNewPhone.class);
        startActivity(intent);
    }



}
