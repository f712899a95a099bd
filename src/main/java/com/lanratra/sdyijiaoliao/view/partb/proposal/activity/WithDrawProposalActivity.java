/*
 * Screen for withdrawing a proposal. The user checks a preset reason in a radio group, types a
 * free-text reason, and both go to WithDrawProposalPresenter together with the proposalId from the
 * intent. initPage creates the presenter and attaches this activity as its view, and initView
 * wires the widgets. onCheckedChanged keeps the checked button's label in msg, and onClick checks
 * msg and the typed text before calling the presenter. The presenter reports back through the
 * IWithDrawProtocal callbacks for loading, error and withdraw. The screen closes with result 1
 * after a withdrawal and with result 2 on cancel.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.partb.proposal.presenter.WithDrawProposalPresenter;
import com.lanratra.sdyijiaoliao.view.partb.proposal.view.IWithDrawProtocal;

public class WithDrawProposalActivity extends BaseHavePreandNextTitleActivity implements View
        .OnClickListener, RadioGroup.OnCheckedChangeListener, IWithDrawProtocal {
    private EditText ev_refuse_reason;
    private Button btn_bottom_button1;
    private Button btn_bottom_button2;

    private RadioGroup rb_group;
    private RadioButton rb_refuse_reason1;
    private RadioButton rb_refuse_reason2;
    private RadioButton rb_refuse_reason3;
    private RadioButton rb_refuse_reason4;
    private RadioButton rb_refuse_reason5;
    private RadioButton rb_refuse_reason6;
    private TextView tv_rb_group_title;
    private WithDrawProposalPresenter proposalPresenter;

    @Override
    protected void initPage() {
        proposalPresenter = new WithDrawProposalPresenter();
        // Attaching gives the presenter this activity as the target for its showLoading,
        // hideLoading, showError and withdraw callbacks.
        proposalPresenter.attachView(this);
        setContentView(R.layout.act_refuse_protocal);
    }

    private String projId;
    private String proposalId;
    /**
     * Label of the checked reason button. It is null until a button is checked, and
     * TextUtils.isEmpty treats that as no reason chosen.
     */
    private String msg;

    @Override
    protected void initView() {
        // Null if the launching intent has no "proposalId" extra; it is passed unchanged to the
        // presenter.
        proposalId = getIntent().getStringExtra("proposalId");
        tv_title.setText(R.string.refuse_protocal);
        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);
        im_back.setOnClickListener(this);
        btn_bottom_button1 = (Button) findViewById(R.id.btn_bottom_btn1);
        btn_bottom_button1.setText(R.string.refuse);
        btn_bottom_button2 = (Button) findViewById(R.id.btn_bottom_btn2);
        btn_bottom_button2.setText(R.string.cancel);
        btn_bottom_button2.setBackground(getResources().getDrawable(R.drawable.btn_efefef_bg_shap));
        btn_bottom_button2.setOnClickListener(this);

        btn_bottom_button1.setOnClickListener(this);
        rb_group = (RadioGroup) findViewById(R.id.rb_group);
        rb_group.setOnCheckedChangeListener(this);
        rb_refuse_reason1 = (RadioButton) findViewById(R.id.rb_refuse_reason1);
        rb_refuse_reason1.setText(R.string.error_applay_reason);
        rb_refuse_reason2 = (RadioButton) findViewById(R.id.rb_refuse_reason2);
        rb_refuse_reason2.setText(R.string.error_low_budget);
        rb_refuse_reason3 = (RadioButton) findViewById(R.id.rb_refuse_reason3);
        rb_refuse_reason3.setText(R.string.error_having_working_now);
        rb_refuse_reason4 = (RadioButton) findViewById(R.id.rb_refuse_reason4);
        rb_refuse_reason4.setText(R.string.error_client_no_answer);
        rb_refuse_reason5 = (RadioButton) findViewById(R.id.rb_refuse_reason5);
        // The fifth reason is hidden, and its case in onCheckedChanged assigns nothing.
        rb_refuse_reason5.setVisibility(View.GONE);
        // No text is set on the sixth button here, so its label comes from the layout, and that
        // label becomes msg when it is checked.
        rb_refuse_reason6 = (RadioButton) findViewById(R.id.rb_refuse_reason6);

        tv_rb_group_title = (TextView) findViewById(R.id.tv_rb_group_title);
        tv_rb_group_title.setText(R.string.tips_notify_client_reason);
        ev_refuse_reason = (EditText) findViewById(R.id.ev_refuse_reason);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bottom_btn1:
                // Two checks run in order: a reason button must have been checked, then the text
                // box must be non-empty. Each failure shows its own prompt and returns before the
                // presenter is called.
                if (TextUtils.isEmpty(msg)) {
                    this.showMsg(getString(R.string.withdraw_msg));
                    return;
                } else if (TextUtils.isEmpty(ev_refuse_reason.getText().toString())) {
                    this.showMsg(getString(R.string.withdraw_reason));
                    return;
                }

                // The presenter gets the id, the chosen label and the typed text. withdraw() below
                // is the callback that closes this screen with result 1.
                proposalPresenter.withdrawProposal(proposalId, msg, ev_refuse_reason.getText()
                        .toString());

                break;
            case R.id.im_back_right_with_text:
            case R.id.btn_bottom_btn2:
                // Result 2 tells the launching screen the user backed out, while withdraw() uses
                // 1.
                setResult(2);
                finish();
                break;
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This reads the group's current checked id rather than checkedId. An id with no case,
        // such as -1 after the check is cleared, leaves msg as it was.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_refuse_reason1:
                msg = rb_refuse_reason1.getText().toString();
                break;
            case R.id.rb_refuse_reason2:
                msg = rb_refuse_reason2.getText().toString();
                break;
            case R.id.rb_refuse_reason3:
                msg = rb_refuse_reason3.getText().toString();
                break;
            case R.id.rb_refuse_reason4:
                msg = rb_refuse_reason4.getText().toString();
                break;
            case R.id.rb_refuse_reason5:
                break;
            case R.id.rb_refuse_reason6:
                msg = rb_refuse_reason6.getText().toString();
                break;
        }
    }

    @Override
    public void withdraw() {
        // Result 1 marks a completed withdrawal for the launching screen.
        setResult(1);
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
        showMsg(msg);
    }
}
