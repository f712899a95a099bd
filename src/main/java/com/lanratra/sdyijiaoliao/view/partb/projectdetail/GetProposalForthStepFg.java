/*
 * Shows the last, read-only step of a proposal and sends it to the server. onCreateView copies
 * every value from the argument bundle into fields. initView then writes those fields into the
 * views and hides question rows that have no question. The confirm button builds a form from the
 * fields and from the shown price text, then posts it asynchronously. On the success code it calls
 * listener.closeProposal. setData and setQandA let the caller change values after creation, and
 * both feed what is submitted.
 */
package com.lanratra.sdyijiaoliao.view.partb.projectdetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class GetProposalForthStepFg extends Fragment implements View.OnClickListener {
    /**
     * Values 1 to 4 pick a level label in initView; any other value leaves the view's text
     * untouched.
     */
    private int workerLevel;
    private String budgetFromA ;
    private String applayerName ;
    private String applayer_price;
    private String explain;
    private TextView tv_tips_project_desc;
    private TextView tv_work_level;
    private LinearLayout ll_charge;
    private TextView tv_charge;
    private TextView tv_payment_type;
    private TextView tv_project_create_time;
    private TextView tv_project_name;
    private Button btn_confrim_push;
    private TextView tv_apply_explain;
    private TextView tv_appler_price;
    private TextView tv_appler_name;
    private LinearLayout ll_question1;
    private LinearLayout ll_question2;
    private LinearLayout ll_question3;
    private TextView tv_question1;
    private TextView tv_question2;
    private TextView tv_question3;
    private TextView tv_answer1;
    private TextView tv_answer2;
    private TextView tv_answer3;
    private String quastion1;
    private String quastion2;
    private String quastion3;
    private String anwser1;
    private String anwser2;
    private String anwser3;
    /**
     * Decides the label, whether the charge row shows, how prices are stripped and whether
     * milestones are sent.
     */
    private int payMentType;
    /**
     * Read from the bundle only when payMentType is 2, and sent only in that case.
     */
    private String milestones;
    private String serviceTotal;
    private String projectId;
    /**
     * teamId is read and sent only when this equals "2"; applyProposal calls equals on it, so it
     * must not be null.
     */
    private String personalOrTeam;
    private String projectName;
    private String createdTime;
    private String createdId;
    private String teamId;

    /**
     * applyProposal's success path calls closeProposal on this listener, so it must be set before
     * the user can confirm.
     */
    public void setListener(ProposalFragmentListener listener) {
        this.listener = listener;
    }

    private ProposalFragmentListener listener;

    public interface ProposalFragmentListener{
        /**
         * Called once the server accepts the proposal, so the host can dismiss the proposal flow.
         */
        void closeProposal();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fg_get_proposal_forth_step,container,false);
        // The caller must supply arguments; keys must match exactly, including spellings such as
        // "creatTime" and "allayername".
        Bundle bundle = getArguments();
        projectName = bundle.getString("projectName");
        createdTime = bundle.getString("creatTime");
        payMentType = bundle.getInt("paymentType");
        projectId = bundle.getString("projectId");
        createdId = bundle.getString("creatorId");
        workerLevel = bundle.getInt("workerlevel");
        budgetFromA = bundle.getString("Budget");
        applayerName = bundle.getString("allayername");
        applayer_price = bundle.getString("applayer_price");
        explain = bundle.getString("explain");
        serviceTotal = bundle.getString("serviceTotal");
        personalOrTeam = bundle.getString("personalOrTeam");
        if("2".equals(personalOrTeam)){
            teamId = bundle.getString("teamid");
        }
        if(payMentType==2) milestones = bundle.getString("milestones");
        quastion1 = bundle.getString("question1");
        quastion2 = bundle.getString("question2");
        quastion3 = bundle.getString("question3");
        anwser1 = bundle.getString("answer1");
        anwser2 = bundle.getString("answer2");
        anwser3 = bundle.getString("answer3");
        // initView runs last because it writes the fields just read into the views.
        initView(v);
        return v;
    }


    private void initView(View v) {
        tv_project_name = v.findViewById(R.id.tv_project_name);
        tv_project_name.setText(projectName);
        tv_project_create_time = v.findViewById(R.id.tv_project_create_time);
        tv_project_create_time.setText(createdTime);
        tv_payment_type = v.findViewById(R.id.tv_payment_type);
        tv_work_level = v.findViewById(R.id.tv_work_level);
        ll_charge = v.findViewById(R.id.ll_charge);
        tv_charge = v.findViewById(R.id.tv_charge);
        tv_tips_project_desc = v.findViewById(R.id.tv_tips_project_desc);
        tv_appler_name = v.findViewById(R.id.tv_appler_name);
        tv_appler_price = v.findViewById(R.id.tv_appler_price);
        tv_apply_explain = v.findViewById(R.id.tv_apply_explain);
        btn_confrim_push = v.findViewById(R.id.btn_confrim_push);
        btn_confrim_push.setOnClickListener(this);

        switch (workerLevel) {
            case 1:
                tv_work_level.setText("初级 1-3年");
                break;
            case 2:
                tv_work_level.setText("中级 3-5年");
                break;
            case 3:
                tv_work_level.setText("高级 5-10年");
                break;
            case 4:
                tv_work_level.setText("专家级 10年以上");
                break;
        }
        // Hourly hides the budget row; milestone shows "里程碑", and 3 or any other value shows
        // "固定价格" with the budget in tv_charge.
        if (payMentType == 1) {
            ll_charge.setVisibility(View.GONE);
            tv_payment_type.setText("按小时");
        } else {
            tv_charge.setText(budgetFromA);
            String paymentTxt;
            switch (payMentType) {
                case 2:
                    paymentTxt = "里程碑";
                    break;
                case 3:
                    paymentTxt = "固定价格";
                    break;
                default:
                    paymentTxt = "固定价格";
                    break;
            }
            tv_payment_type.setText(paymentTxt);
        }
        tv_appler_name.setText(applayerName);
        tv_appler_price.setText(applayer_price);
        tv_apply_explain.setText(explain);

        ll_question1 = v.findViewById(R.id.ll_question1);
        ll_question2 = v.findViewById(R.id.ll_question2);
        ll_question3 = v.findViewById(R.id.ll_question3);
        tv_question1 = v.findViewById(R.id.tv_question1);
        tv_question2 = v.findViewById(R.id.tv_question2);
        tv_question3 = v.findViewById(R.id.tv_question3);
        tv_answer1 = v.findViewById(R.id.tv_answer1);
        tv_answer2 = v.findViewById(R.id.tv_answer2);
        tv_answer3 = v.findViewById(R.id.tv_answer3);
        // Only a null question hides its row; an empty string still shows an empty row.
        if(quastion1!=null) {
            tv_question1.setText(quastion1);
            tv_answer1.setText(anwser1);
        }
        else{
            ll_question1.setVisibility(View.GONE);
        }
        if(quastion2!=null) {
            tv_question2.setText(quastion2);
            tv_answer2.setText(anwser2);
        }else{
            ll_question2.setVisibility(View.GONE);
        }
        if(quastion3!=null) {
            tv_question3.setText(quastion3);
            tv_answer3.setText(anwser3);
        }else{
            ll_question3.setVisibility(View.GONE);
        }
    }

    /**
     * Touches views, so it must be called after onCreateView. Here only 2 shows the charge row;
     * any other value, including 3, shows "小时制" and hides it. The new payMentType and price text
     * also change what applyProposal sends.
     */
    public void setData(int payMentType, String applayerName, String applayerPrice, String explainTxt) {
        this.payMentType = payMentType;
        if (payMentType == 2) {
            tv_payment_type.setText(R.string.gudingjiage);
            ll_charge.setVisibility(View.VISIBLE);
        } else {
            tv_payment_type.setText("小时制");
            ll_charge.setVisibility(View.GONE);
        }
        tv_appler_name.setText(applayerName);
        tv_appler_price.setText(applayerPrice);
        tv_apply_explain.setText(explainTxt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confrim_push: {
                applyProposal();
                break;
            }
        }
    }

    /**
     * 申请提案
     */
    private void applyProposal() {
        Map<String, String> params = new HashMap<>();
        // proposalType is always "1"; hourOrMilestone is the payment type as a decimal string.
        params.put("proposalType", "1");
        params.put("personalOrTeam",personalOrTeam);
        params.put("proposalUserId", Utils.getUserId(getContext()));
        params.put("hourOrMilestone", payMentType+"");
        if (payMentType == 1) {
            params.put("proposalTotal", tv_appler_price.getText().toString().replace("元/小时",""));
            params.put("serviceTotal", serviceTotal.replace("元/小时", ""));
        } else {
            params.put("proposalTotal", tv_appler_price.getText().toString());
            params.put("serviceTotal", serviceTotal.replace("\u00a5", ""));
        }
        params.put("projId", projectId);
        params.put("proposalLatter", explain);
        if (payMentType == 2) {
            params.put("proposalMileStoneStr", milestones);
        }
        if(personalOrTeam.equals("2")) {
            params.put("teamId", teamId);
        }
        // Question and answer pairs are put even when null; HashMap accepts null values.
        params.put("question1", quastion1);
        params.put("answer1", anwser1);
        params.put("question2", quastion2);
        params.put("answer2", anwser2);
        params.put("question3", quastion3);
        params.put("answer3", anwser3);
        RequestManager.getInstance(getContext()).requestAsyn(getContext(),
                "sdyk-proposal/auth/sendProposal/v304/sendProposal.shtml", 2,
                params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                // Only the code and message are read, so the data part is parsed as a plain
                // Object.
                NetData<Object> data = gson.fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                // On "10000" the user sees a toast and the host is told to close; any other code
                // shows the server's message and keeps the step open.
                if("10000".equals(data.getCode())){
                    Utils.showToast(getContext(), "提交成功");
                    listener.closeProposal();
                }else{
                    Utils.showToast(getContext(),data.getMsg());
                }
            }
            @Override
            public void onReqFailed(String errorMsg) {
                // A failed request only shows the error, so the user can press confirm again.
                Utils.showToast(getContext(),errorMsg);
            }
        });
    }

    /**
     * Only sets fields and does not refresh the question views, so after creation it changes just
     * what is submitted. A call before onCreateView is overwritten by the bundle values.
     */
    public void setQandA(String quastion1, String quastion2, String quastion3, String anwser1, String anwser2, String anwser3){
        this.quastion1 = quastion1;
        this.quastion2 = quastion2;
        this.quastion3 = quastion3;
        this.anwser1 = anwser1;
        this.anwser2 = anwser2;
        this.anwser3 = anwser3;
    }
}
