/*
 * Lets the user accept a contract: it reads a contract id and an optional team id from the
 * launching intent, shows a message box, a consent toggle and sign/cancel buttons, and posts the
 * acceptance to the server. The sign button is enabled only while the consent toggle is selected,
 * and tapping the toggle or its row flips that state. Each exit returns result code 2 with a
 * boolean "back" extra, true only after a successful server reply and false on back or cancel.
 * initView looks up views that exist only once initPage has set the layout.
 */
package com.lanratra.sdyijiaoliao.view.protocol;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.WebViewActivity;

import java.util.HashMap;

public class ConfrimProtocolActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {
    private EditText ev_to_partyA_msg;
    private RadioButton rb_privacy;
    private Button btn_bottom_button1,btn_bottom_button2;
    private LinearLayout ll_rediobutton_bg;
    private String contractId, teamId;
    private TextView tv_tiaokuan;

    @Override
    protected void initPage() {
        contractId = getIntent().getStringExtra("contractId");
        // The extra key here is lowercase "teamid"; when it is absent teamId stays null and
        // accept() leaves it out of the request.
        teamId = getIntent().getStringExtra("teamid");
        setContentView(R.layout.act_confirm_protocol);

    }

    @Override
    protected void initView() {
        tv_pre_step.setVisibility(View.GONE);
        tv_next_step.setVisibility(View.GONE);
        tv_title.setText(R.string.accept);
        im_back.setOnClickListener(this);
        ev_to_partyA_msg = (EditText) findViewById(R.id.ev_to_partyA_msg);
        rb_privacy = (RadioButton) findViewById(R.id.rb_privacy);
        rb_privacy.setOnClickListener(this);
        btn_bottom_button1 = (Button) findViewById(R.id.btn_bottom_btn1);
        btn_bottom_button1.setOnClickListener(this);
        btn_bottom_button1.setBackground(getResources().getDrawable(R.drawable.btn_bg_enable_click_sendcode));
        btn_bottom_button1.setText(R.string.signed);
        btn_bottom_button2 = (Button) findViewById(R.id.btn_bottom_btn2);
        btn_bottom_button2.setText(R.string.cancel);
        btn_bottom_button2.setOnClickListener(this);
        ll_rediobutton_bg = (LinearLayout) findViewById(R.id.ll_rediobutton_bg);
        ll_rediobutton_bg.setOnClickListener(this);
        tv_tiaokuan = (TextView) findViewById(R.id.tv_tiaokuan);
        tv_tiaokuan.setOnClickListener(this);
        // The starting enabled state follows the checked state from the layout, while later taps
        // drive the selected flag instead.
        if (rb_privacy.isChecked()) {
            btn_bottom_button1.setEnabled(true);
        } else {
            btn_bottom_button1.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back_right_with_text:
                // The back arrow reports back=false so the caller can tell a dismissal apart from
                // an accepted contract.
                setResult(2, new Intent().putExtra("back", false));
                finish();
                break;
            case R.id.btn_bottom_btn2:
                setResult(2, new Intent().putExtra("back", false));
                finish();
                break;
            case R.id.btn_bottom_btn1:
                accept();
                break;
            // No break here: a tap on the toggle itself falls through to the row case, so both run
            // the same toggle code.
            case R.id.rb_privacy:

            case R.id.ll_rediobutton_bg:
                // Flips the selected flag and mirrors the new value into the sign button's enabled
                // state and the toggle's left icon.
                rb_privacy.setSelected(!rb_privacy.isSelected());
                btn_bottom_button1.setEnabled(rb_privacy.isSelected());
                if (rb_privacy.isSelected()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.radiobutton_selected_bg);
                    rb_privacy.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.radiobutn_normal_bg);
                    rb_privacy.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                }
                break;
            case R.id.tv_tiaokuan:
                Intent intent = new Intent(ConfrimProtocolActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends contract id, the typed message (possibly empty) and the current user id, plus teamId
     * only when one was passed in. On success it returns back=true and closes; on failure it
     * toasts the server error and stays open so the user can try again.
     */
    private void accept() {
        HashMap<String, String> params = new HashMap<>();
        params.put("contractId", contractId);
        params.put("msg", ev_to_partyA_msg.getText().toString());
        params.put("userId", Utils.getUserId(this));
        if (teamId != null){
            params.put("teamId",teamId);
        }
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-agreement/auth/acceptContract/v304/acceptContract.shtml", 2, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                setResult(2, new Intent().putExtra("back", true));
                finish();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(ConfrimProtocolActivity.this, errorMsg);

            }
        });

    }
}
