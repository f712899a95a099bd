/*
 * Lets one contract party rate the other after a contract ends and sends the rating to the server.
 * start packs the contract details into the intent, initPage reads them back and wires six rating
 * bars, the reason picker and the submit button, and initView fills the header texts from those
 * fields. The evaluateType string ("1" or "2") sets the tip text, the list of finish reasons and
 * the table that turns the picked reason into a result code. postEvaluation posts the scores, the
 * reason code and the message, and on success returns result code 3.
 */
package com.lanratra.sdyijiaoliao.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditEvaluationActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {
    private TextView tv_party_name,tv_party_tips,tv_protocal_name,tv_select_reason_finished;
    private Button btn_quit_contract;
    private RatingBar rbar_item1,rbar_item2,rbar_item3,rbar_item4,rbar_item5,rbar_item6;
    private EditText ev_edit_evaluation_msg;//评价内容
    /**
     * Each score is twice its bar's star value, so 3.5 stars is stored as 7.0; all six are summed
     * when submitting.
     */
    private float fenshu1=0,fenshu2=0,fenshu3=0,fenshu4=0,fenshu5=0,fenshu6=0;
    /**
     * Position picked in the reason list, used as an index into resulta or resultb; it stays 0
     * until the picker reports a choice.
     */
    private int resultindex;
    /**
     * Result codes for the four reasons shown when evaluateType is "2", matched by position:
     * completed 1, cancelled or delayed 2, client no response 3, other 8.
     */
    private String[] resulta=new String[]{"1","2","3","8"};
    /**
     * Result codes for the five reasons shown otherwise, matched by position: completed 4,
     * cancelled or delayed 5, no response 6, low efficiency 7, other 8.
     */
    private String[] resultb=new String[]{"4","5","6","7","8"};
    private String projId,contractId,fromId,contractName,toId,userName,evaluateType ;//评价类型 1：甲评乙，2：乙评甲


    /**
     * Every value travels as a String extra under its own name, and initPage reads each one back
     * under the same key.
     */
    public static void start(Context context,String projId,String contractId, String fromId,String contractName,String toId,String userName,String evaluateType ){
        Intent intent=new Intent(context,EditEvaluationActivity.class);
        intent.putExtra("projId",projId);
        intent.putExtra("contractId",contractId);
        intent.putExtra("fromId",fromId);
        intent.putExtra("contractName",contractName);
        intent.putExtra("toId",toId);
        intent.putExtra("userName",userName);
        intent.putExtra("evaluateType",evaluateType);
        context.startActivity(intent);
    }



    /**
     * Uses userName, evaluateType and contractName, so it expects initPage to have already read
     * the intent extras.
     */
    @Override
    protected void initView() {
        tv_title.setText(R.string.evalution);
        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);
        im_back.setOnClickListener(this);
        tv_party_name=(TextView)findViewById(R.id.tv_party_name);
        tv_party_name.setText(userName);
        tv_party_tips=(TextView)findViewById(R.id.tv_party_tips);
        // Only type "1" replaces the tip text; for other types the layout's own text stays.
        if("1".equals(evaluateType)){
            tv_party_tips.setText(R.string.rencainicheng);
        }
        tv_protocal_name=(TextView)findViewById(R.id.tv_protocal_name);
        tv_protocal_name.setText(contractName);
    }

    @Override
    protected void initPage() {
        projId = getIntent().getStringExtra("projId");
        contractId = getIntent().getStringExtra("contractId");
        fromId = getIntent().getStringExtra("fromId");
        contractName = getIntent().getStringExtra("contractName");
        toId = getIntent().getStringExtra("toId");
        userName = getIntent().getStringExtra("userName");
        evaluateType = getIntent().getStringExtra("evaluateType");
        setContentView(R.layout.act_edit_evalation);
        tv_select_reason_finished=(TextView)findViewById(R.id.tv_select_reason_finished);
        tv_select_reason_finished.setOnClickListener(this);

        rbar_item1 = (RatingBar) findViewById(R.id.rbar_item1);
        // Each listener overwrites its score with the bar's latest value doubled, so only the
        // final rating counts.
        rbar_item1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean isUser) {
                fenshu1 = v*2;
            }
        });
        rbar_item2 = (RatingBar) findViewById(R.id.rbar_item2);
        rbar_item2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean isUser) {
                fenshu2 = v*2;
            }
        });
        rbar_item3 = (RatingBar) findViewById(R.id.rbar_item3);
        rbar_item3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean isUser) {
                fenshu3 = v*2;
            }
        });
        rbar_item4 = (RatingBar) findViewById(R.id.rbar_item4);
        rbar_item4.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean isUser) {
                fenshu4 = v*2;
            }
        });
        rbar_item5 = (RatingBar) findViewById(R.id.rbar_item5);
        rbar_item5.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean isUser) {
                fenshu5 = v*2;
            }
        });

        rbar_item6 = (RatingBar) findViewById(R.id.rbar_item6);
        rbar_item6.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean isUser) {
                fenshu6 = v*2;
            }
        });

        ev_edit_evaluation_msg=(EditText)findViewById(R.id.ev_edit_evaluation_msg);

        // Despite its id, this button submits the evaluation through postEvaluation.
        btn_quit_contract=(Button) findViewById(R.id.btn_quit_contract);
        btn_quit_contract.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){

            case R.id.btn_quit_contract:
                postEvaluation();
                break;
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.tv_select_reason_finished:
                // The list is rebuilt on each tap in a fixed order, because the picked position
                // must line up with resulta or resultb.
                final List<String> finishreasons = new ArrayList<>();
                finishreasons.add("项目顺利完成");
                finishreasons.add("项目取消或延期");
                // Type "2" gets one no-response reason; any other type gets two, giving five
                // entries instead of four.
                if(evaluateType.equals("2")){
                    finishreasons.add("客户没有回应");
                }else{
                    finishreasons.add("对方没有回应");
                    finishreasons.add("对方工作效率低");
                }
                finishreasons.add("其它原因");
                // The picker opens on the first entry; confirming writes the reason into the label
                // and its position into resultindex.
                Utils.showOneItemPicker(this, finishreasons, 0, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_select_reason_finished.setText(finishreasons.get(options1));
                        resultindex=options1;
                    }
                });
                break;
        }
    }

    private void postEvaluation(){
        // While the label still shows this prompt, no reason has been picked, so nothing is sent.
        if("请选择结束合同的原因".equals(tv_select_reason_finished.getText().toString())){
            Utils.showToast(this,"请选择结束合同的原因");
            return;
        }
        Map<String,String> paramter=new HashMap<>();
        paramter.put("projId",projId);
        paramter.put("contractId",contractId);
        paramter.put("fromId",fromId);
        paramter.put("toId",toId);
        paramter.put("evaluateType",evaluateType);
        // Type "1" reads resultb; every other type reads resulta. For example, type "1" with
        // "other" picked at index 4 sends "8".
        if("1".equals(evaluateType)){
            paramter.put("evaluateResult",resultb[resultindex]);
        }else{
            paramter.put("evaluateResult",resulta[resultindex]);
        }
        // A float plus "" gives decimal text: six bars at 3 stars each give 6.0 apiece, so "36.0"
        // is sent.
        paramter.put("evaluateScore",(fenshu1+fenshu2+fenshu3+fenshu4+fenshu5+fenshu6)+"");
        paramter.put("msg",ev_edit_evaluation_msg.getText().toString());
        RequestManager.getInstance(this).requestAsyn(EditEvaluationActivity.this,
                "sdyk-agreement/auth/addContractEvaluate/v304/addContractEvaluate.shtml",
                2, paramter, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

                NetData netData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                // Only code "10000" counts as success; the caller then receives result code 3 and
                // this screen closes. Any other code shows the server's message.
                if (netData.getCode().equals("10000")) {
                    Utils.showToast(EditEvaluationActivity.this,"评价成功");
                    setResult(3);
                    finish();
                }else{
                    showMsg(netData.getMsg());
                }
            }
            @Override
            public void onReqFailed(String errorMsg) {
                showMsg(errorMsg);
            }
        });
    }


}
