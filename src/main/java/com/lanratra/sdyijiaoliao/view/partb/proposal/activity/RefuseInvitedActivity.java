/*
 * Screen for turning down a project invitation, which the user reaches with a project id and a
 * proposal id in the launching intent. The user may pick one preset reason in a radio group and
 * may also type a free-text reason, and the refuse button posts both, when present, together with
 * both ids and the current user id. The checked reason is kept in msg by the radio listener and
 * read only when the request is built. A successful request finishes with result 1, while cancel
 * or back finishes with result 2 and sends nothing.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

import java.util.HashMap;

/**
 * 邀请项目：拒绝
 */
public class RefuseInvitedActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    /**
     * Optional free-text reason, sent as "reason" only when the user typed something.
     */
    private EditText ev_refuse_reason;

    /**
     * 拒绝原因
     */
    private RadioGroup rb_group;
    /**
     * Reasons 1 to 5 get their labels in initView; reason 6 is never relabelled, so its text comes
     * from the layout, and that text is what goes into msg when it is picked.
     */
    private RadioButton rb_refuse_reason1, //项目不适合我的技能
            rb_refuse_reason2, //对描述的项目不感兴趣
            rb_refuse_reason3, //与其他项目时间安排冲突
            rb_refuse_reason4, //项目预算过低
            rb_refuse_reason5, //客户邀请在三点一刻之外的平台工作
            rb_refuse_reason6;// 其他

    /**
     * 最终 选中后的信息
     */
    private String msg;

    /**
     * 提示语
     */
    private TextView tv_rb_group_title;

    /**
     * 底部按钮
     */
    private Button btn_bottom_button1, btn_bottom_button2;

    /**
     * 被邀请的项目及提案
     */
    private String projId, proposalId;

    /**
     * Every findViewById here depends on the layout that initPage installs with setContentView, so
     * these lookups only work after initPage has run.
     */
    @Override
    protected void initView() {
        //标题
        tv_title.setText("拒绝邀请");

        //设置隐藏右侧的标题
        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);

        // Back goes through onClick like the bottom buttons, so back and cancel share one exit
        // path.
        im_back.setOnClickListener(this);

        //底部
        btn_bottom_button1 = (Button) findViewById(R.id.btn_bottom_btn1);
        btn_bottom_button1.setText("拒绝");

        btn_bottom_button2 = (Button) findViewById(R.id.btn_bottom_btn2);
        btn_bottom_button2.setText("取消");
        btn_bottom_button2.setBackground(getDrawable(R.drawable.btn_efefef_bg_shap));
        btn_bottom_button2.setOnClickListener(this);
        btn_bottom_button1.setOnClickListener(this);

        tv_rb_group_title = (TextView) findViewById(R.id.tv_rb_group_title);
        tv_rb_group_title.setText("我们会通知用户您不感兴趣，客户将看到您的回复");

        //选择原因
        rb_group = (RadioGroup) findViewById(R.id.rb_group);
        // Registered before the buttons are looked up, but it only fires on user taps, so msg
        // stays null until one reason is checked.
        rb_group.setOnCheckedChangeListener(this);

        rb_refuse_reason1 = (RadioButton) findViewById(R.id.rb_refuse_reason1);
        rb_refuse_reason1.setText("项目不适合我的技能");

        rb_refuse_reason2 = (RadioButton) findViewById(R.id.rb_refuse_reason2);
        rb_refuse_reason2.setText("对描述的项目不感兴趣");

        rb_refuse_reason3 = (RadioButton) findViewById(R.id.rb_refuse_reason3);
        rb_refuse_reason3.setText("与其他项目时间安排冲突");

        rb_refuse_reason4 = (RadioButton) findViewById(R.id.rb_refuse_reason4);
        rb_refuse_reason4.setText("项目预算过低");

        rb_refuse_reason5 = (RadioButton) findViewById(R.id.rb_refuse_reason5);
        rb_refuse_reason5.setText("客户邀请在三点一刻之外的平台工作");

        // No label is set, so the layout's own text becomes msg for this choice.
        rb_refuse_reason6 = (RadioButton) findViewById(R.id.rb_refuse_reason6);

        ev_refuse_reason = (EditText) findViewById(R.id.ev_refuse_reason);

    }

    /**
     * Reads the two ids the request needs; if an extra is missing, getStringExtra gives null and
     * that null is put into the request map.
     */
    @Override
    protected void initPage() {

        //获取数据
        projId = getIntent().getStringExtra("projId");
        proposalId = getIntent().getStringExtra("proposalId");

        setContentView(R.layout.act_refuse_protocal);
    }

    /**
     * The refuse button triggers the network call, and the activity stays open until the call
     * succeeds.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bottom_btn1:
                refuse();
                break;

            // Back and cancel set result 2 before finishing, so the caller can tell a dismissal
            // from a successful refusal, which uses 1.
            case R.id.im_back_right_with_text:
            case R.id.btn_bottom_btn2:
                this.setResult(2);
                this.finish();
                break;
        }
    }

    /**
     * Builds the request body, always with proposalId, projId and userId, and adds optional fields
     * only when the user supplied them, so an untouched form sends just those three keys.
     */
    private void refuse() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();

        stringStringHashMap.put("proposalId", proposalId);
        stringStringHashMap.put("projId", projId);
        stringStringHashMap.put("userId", Utils.getUserId(this));

        // Null until a radio button is checked, so with no choice the "msg" key is left out
        // entirely rather than sent empty.
        if (msg != null) {
            stringStringHashMap.put("msg", msg);
        }

        // Whitespace-only input is not empty, so it is still sent as "reason".
        if (!ev_refuse_reason.getText().toString().isEmpty()) {
            stringStringHashMap.put("reason", ev_refuse_reason.getText().toString());
        }


        RequestManager.getInstance(this).requestAsyn(RefuseInvitedActivity.this, "sdyk-proposal/auth/refuseInviteProposal/v304/refuseInviteProposal.shtml", 2, stringStringHashMap, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Result code 1 tells the caller that the refusal went through.
                RefuseInvitedActivity.this.setResult(1);
                RefuseInvitedActivity.this.finish();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // On failure the server message is shown and the screen stays open, so the user
                // can try again with the same choices.
                Utils.showToast(RefuseInvitedActivity.this, errorMsg);
            }
        });

    }

    /**
     * Reads the checked id from the group instead of the checkedId argument, and each case copies
     * that button's label into msg. Picking reason 3 and then reason 4 leaves msg as the reason-4
     * label, since every change overwrites it. An id that matches no case, such as the -1 reported
     * when the check is cleared, leaves msg unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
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
                msg = rb_refuse_reason5.getText().toString();
                break;

            case R.id.rb_refuse_reason6:
                msg = rb_refuse_reason6.getText().toString();
                break;

        }
    }
}
