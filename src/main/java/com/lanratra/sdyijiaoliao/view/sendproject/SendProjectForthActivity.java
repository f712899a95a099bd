package com.lanratra.sdyijiaoliao.view.sendproject;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ProNetData;
import com.lanratra.sdyijiaoliao.bean.ProjectBean;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.parta.projectinfo.ProjectInfomationActivity;
import com.lanratra.sdyijiaoliao.view.parta.projectinfo.SendProjectPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 第四步填写项目预算：支付方式（按小时：预计时长、每周工作时间；按里程碑：预算金额）、
 * 工作者等级、项目类型和最多3个问题，提交后发布项目
 * */
public class SendProjectForthActivity extends SendProjectActivity implements View.OnClickListener, ISendProjectView {

    private RadioGroup rg_payment_type;
    private LinearLayout ll_milestone_budget, ll_hour_info;
    private EditText ev_budget, ev_question1, ev_question2, ev_question3;
    private TextView tv_duration, tv_work_time, tv_worker_level, tv_proj_type;
    private String projectId;
    private SendProjectPresenter sendProjectPresenter;

    //以下均为1开始的序号，0表示未选择
    private int paymentType = 1;
    private int duration, workTime, workerLevel, projType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sendreq_forth_step);
        projectId = getIntent().getStringExtra("projId");
        sendProjectPresenter = new SendProjectPresenter();
        sendProjectPresenter.attachView(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_next_Step.setOnClickListener(this);
        tv_pre_Step.setOnClickListener(this);
        updateProgress(3);
        rg_payment_type = (RadioGroup) findViewById(R.id.rg_payment_type);
        ll_milestone_budget = (LinearLayout) findViewById(R.id.ll_milestone_budget);
        ll_hour_info = (LinearLayout) findViewById(R.id.ll_hour_info);
        ev_budget = (EditText) findViewById(R.id.ev_budget);
        ev_question1 = (EditText) findViewById(R.id.ev_question1);
        ev_question2 = (EditText) findViewById(R.id.ev_question2);
        ev_question3 = (EditText) findViewById(R.id.ev_question3);
        tv_duration = (TextView) findViewById(R.id.tv_duration);
        tv_work_time = (TextView) findViewById(R.id.tv_work_time);
        tv_worker_level = (TextView) findViewById(R.id.tv_worker_level);
        tv_proj_type = (TextView) findViewById(R.id.tv_proj_type);
        tv_duration.setOnClickListener(this);
        tv_work_time.setOnClickListener(this);
        tv_worker_level.setOnClickListener(this);
        tv_proj_type.setOnClickListener(this);
        rg_payment_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setPaymentType(checkedId == R.id.rb_pay_milestone ? 2 : 1);
            }
        });
        rg_payment_type.check(R.id.rb_pay_hour);
        setPaymentType(1);
    }

    private void setPaymentType(int type) {
        paymentType = type;
        ll_hour_info.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        ll_milestone_budget.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pre_step_act_sendreq:
                finish();
                break;
            case R.id.tv_next_step_act_sendreq:
                submitBudget();
                break;
            case R.id.tv_duration:
                pick(Utils.getArrayResource(this, R.array.project_duration), tv_duration, 0);
                break;
            case R.id.tv_work_time:
                pick(Utils.getArrayResource(this, R.array.worktime), tv_work_time, 1);
                break;
            case R.id.tv_worker_level:
                List<String> levels = new ArrayList<>();
                levels.add(getString(R.string.primary));
                levels.add(getString(R.string.intermediate));
                levels.add(getString(R.string.senior));
                levels.add(getString(R.string.expert_level));
                pick(levels, tv_worker_level, 2);
                break;
            case R.id.tv_proj_type:
                List<String> types = new ArrayList<>();
                types.add(getString(R.string.one_off_project));
                types.add(getString(R.string.project_working));
                types.add(getString(R.string.not_sure));
                pick(types, tv_proj_type, 3);
                break;
            default:
                break;
        }
    }

    /**
     * 单项选择，which: 0 预计时长，1 每周工作时间，2 工作者等级，3 项目类型
     */
    private void pick(final List<String> items, final TextView target, final int which) {
        Utils.hideSoftInput(this);
        Utils.showOneItemPicker(this, items, 0, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                target.setText(items.get(options1));
                switch (which) {
                    case 0:
                        duration = options1 + 1;
                        break;
                    case 1:
                        workTime = options1 + 1;
                        break;
                    case 2:
                        workerLevel = options1 + 1;
                        break;
                    default:
                        projType = options1 + 1;
                        break;
                }
            }
        });
    }

    private void submitBudget() {
        String budget = ev_budget.getText().toString().trim();
        if (paymentType == 1 && (duration == 0 || workTime == 0)
                || paymentType == 2 && !isPositive(budget)
                || workerLevel == 0 || projType == 0) {
            Utils.showToast(this, getString(R.string.no_fill_all_proj_info));
            return;
        }
        HashMap<String, String> values = new HashMap<>();
        values.put("projId", projectId);
        values.put("releaseUserId", Utils.getUserId(this));
        values.put("paymentType", paymentType + "");
        if (paymentType == 1) {
            values.put("hourProjDuration", duration + "");
            values.put("hourProjTimeRequirement", workTime + "");
        } else {
            values.put("milestoneProjBudget", budget);
        }
        values.put("milestoneProjPartybLevel", workerLevel + "");
        values.put("projType", projType + "");
        values.put("projQuestion1", ev_question1.getText().toString().trim());
        values.put("projQuestion2", ev_question2.getText().toString().trim());
        values.put("projQuestion3", ev_question3.getText().toString().trim());
        DialogMaker.showProgressDialog(this, "");
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-project/auth/releaseProject/v304/releaseProjectStep5.shtml", 2,
                values, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        ProNetData project = new Gson().fromJson(result, new TypeToken<ProNetData>() {
                        }.getType());
                        if ("10000".equals(project.getCode())) {
                            //预算保存成功，发布项目
                            sendProjectPresenter.sendProjectFifthStep(project.getData().getId());
                        } else {
                            showError(project.getMsg());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        showError(errorMsg);
                    }
                });
    }

    private boolean isPositive(String money) {
        try {
            return !TextUtils.isEmpty(money) && Float.parseFloat(money) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void sendSuccess(ProjectBean bean) {
        DialogMaker.dismissProgressDialog();
        //发布成功，进入项目管理并提示一键邀请
        ProjectInfomationActivity.start(this, bean.getId(), 1);
        setResult(3);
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
        DialogMaker.dismissProgressDialog();
        Utils.showToast(this, msg);
    }
}
