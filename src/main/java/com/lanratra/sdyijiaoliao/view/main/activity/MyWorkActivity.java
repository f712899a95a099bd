/*
 * Shows a menu screen whose rows each open another activity, grouped as account rows, party B rows
 * and party A rows, as the field names mark them. initPage sets the layout. initView makes this
 * activity the click listener of every row and then asks TaskBeanPresenter for task info. That
 * info comes back through setTaskInfo, which fills the communication-bean row. onClick maps the
 * clicked view id to a target activity, logs a UMUtil event first for most rows, and starts the
 * intent only when one was built; the loading, error and sign-in callbacks of ITaskBeanVIew do
 * nothing here.
 */
package com.lanratra.sdyijiaoliao.view.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.SignInInfo;
import com.lanratra.sdyijiaoliao.bean.TaskBeanInfo;
import com.lanratra.sdyijiaoliao.view.CertifiedActivity;
import com.lanratra.sdyijiaoliao.view.MyEvaluateActivity;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.main.presenter.TaskBeanPresenter;
import com.lanratra.sdyijiaoliao.view.main.view.ITaskBeanVIew;
import com.lanratra.sdyijiaoliao.view.parta.activity.BaobiaoForPartyAActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.FindPersonnelActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.MyProjectListActivity;
import com.lanratra.sdyijiaoliao.view.parta.protocol.activity.ProposalListAcitity;
import com.lanratra.sdyijiaoliao.view.partb.BaobiaoforPartyBAcitivity;
import com.lanratra.sdyijiaoliao.view.partb.FindProjectActivity;
import com.lanratra.sdyijiaoliao.view.partb.proposal.activity.ProposalListActivity;
import com.lanratra.sdyijiaoliao.view.partb.protocol.activity.ProtocalListForPartyBAcitivity;

public class MyWorkActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, ITaskBeanVIew {

    /**
     * Created and attached in initView; the answer to its getTaskInfo request arrives in
     * setTaskInfo.
     */
    private TaskBeanPresenter taskBeanPresenter;

    /**
     * There is one field per clickable row and all are bound in initView; only
     * tv_beanforcommunication is read again later, by setTaskInfo.
     */
    private TextView tv_beanfortask;
    private TextView tv_beanforcommunication;
    private TextView tv_findproject_Partb;
    private TextView tv_to_bid_partyb;
    private TextView tv_baobiao_partyb;
    private TextView tv_certify_partyb;
    private TextView tv_protocal_partyb;
    private TextView tv_pingjia_partyb;
    private TextView tv_findperson_partya;
    private TextView tv_realsed_project_partya;
    private TextView tv_baobiao_partya;
    private TextView tv_certify_partya;
    private TextView tv_protocal_partya;
    private TextView tv_pingjia_partya;

    @Override
    protected void initView() {
        // The presenter gets this activity as its ITaskBeanVIew before any request, and
        // getTaskInfo is only called at the very end of this method.
        taskBeanPresenter = new TaskBeanPresenter();
        taskBeanPresenter.attachView(this);

        // This screen uses only the back button and the title of the base title bar, so the
        // previous and next step buttons are hidden.
        tv_pre_step.setVisibility(View.GONE);
        tv_next_step.setVisibility(View.GONE);
        tv_title.setText(R.string.work);
        // Back is routed through onClick like the rows, where the back id case calls finish.
        im_back.setOnClickListener(this);

        // 账号信息
        tv_beanfortask = (TextView) findViewById(R.id.tv_bean_for_task);
        tv_beanfortask.setOnClickListener(this);

        // This row gets a listener, but onClick has no case for its id, so tapping it builds no
        // intent; its text is the bean count written by setTaskInfo.
        tv_beanforcommunication = (TextView) findViewById(R.id.tv_bean_communication);
        tv_beanforcommunication.setOnClickListener(this);

        // 乙方信息
        tv_findproject_Partb = (TextView) findViewById(R.id.tv_find_project);
        tv_findproject_Partb.setOnClickListener(this);

        tv_to_bid_partyb = (TextView) findViewById(R.id.tv_toubiao);
        tv_to_bid_partyb.setOnClickListener(this);

        tv_baobiao_partyb = (TextView) findViewById(R.id.tv_baobiao);
        tv_baobiao_partyb.setOnClickListener(this);

        tv_certify_partyb = (TextView) findViewById(R.id.tv_renzheng_partb);
        tv_certify_partyb.setOnClickListener(this);

        tv_protocal_partyb = (TextView) findViewById(R.id.tv_protocal_partb);
        tv_protocal_partyb.setOnClickListener(this);

        tv_pingjia_partyb = (TextView) findViewById(R.id.tv_pingjia_partb);
        tv_pingjia_partyb.setOnClickListener(this);

        // 甲方信息
        tv_findperson_partya = (TextView) findViewById(R.id.tv_find_person);
        tv_findperson_partya.setOnClickListener(this);

        tv_realsed_project_partya = (TextView) findViewById(R.id.tv_released_project);
        tv_realsed_project_partya.setOnClickListener(this);

        tv_baobiao_partya = (TextView) findViewById(R.id.tv_baobiao_partya);
        tv_baobiao_partya.setOnClickListener(this);

        tv_certify_partya = (TextView) findViewById(R.id.tv_renzheng_parta);
        tv_certify_partya.setOnClickListener(this);

        tv_protocal_partya = (TextView) findViewById(R.id.tv_protocal_parta);
        tv_protocal_partya.setOnClickListener(this);

        tv_pingjia_partya = (TextView) findViewById(R.id.tv_pingjia_parta);
        tv_pingjia_partya.setOnClickListener(this);

        // Requested last, after tv_beanforcommunication is assigned, because setTaskInfo writes to
        // that field.
        taskBeanPresenter.getTaskInfo();

    }

    @Override
    protected void initPage() {
        // Supplies the views that initView looks up with findViewById.
        setContentView(R.layout.act_work_list);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void signIn(SignInInfo signInInfo) {

    }

    @Override
    public void onClick(View v) {
        // Stays null for the back case and for any id without a case, so the check at the end
        // starts nothing for them.
        Intent intent = null;
        switch (v.getId()) {
            // 标题
            case R.id.im_back_right_with_text:
                finish();
                break;

            // 账户
            case R.id.tv_bean_for_task:        // 查看任务币

                // The task-bean row and both find rows open their screens without logging an
                // event.
                intent = new Intent(MyWorkActivity.this, TaskBeanActivity.class);

                break;

            // 甲方信息
            case R.id.tv_find_person:          // 查找人才
                intent = new Intent(MyWorkActivity.this, FindPersonnelActivity.class);

                break;
            case R.id.tv_released_project:     // 已发布的项目
                // Each UMUtil.event call is made before the intent is built and passes an event id
                // and a label.
                UMUtil.event(MyWorkActivity.this,"statusMineJiaAlreadyProject","甲方工作已发项目");

                intent = new Intent(MyWorkActivity.this, MyProjectListActivity.class);

                break;

            case R.id.tv_baobiao_partya:     // 甲方工作报表
                UMUtil.event(MyWorkActivity.this,"statusMineJiaWorkReportForms","甲方工作报表");

                intent = new Intent(MyWorkActivity.this, BaobiaoForPartyAActivity.class);

                break;

            // Certification from the party A row and from the party B row both open
            // CertifiedActivity with no extras; the two differ only in the logged event id.
            case R.id.tv_renzheng_parta:
                UMUtil.event(MyWorkActivity.this,"statusMineJiaWorkAuthentication","甲方工作认证");

                intent = new Intent(MyWorkActivity.this, CertifiedActivity.class);

                break;

            case R.id.tv_protocal_parta:              //甲方工作协议
                UMUtil.event(MyWorkActivity.this,"statusMineJiaWorkXieYi","甲方工作协议");

                intent = new Intent(MyWorkActivity.this, ProposalListAcitity.class);

                break;
            case R.id.tv_pingjia_parta:
                UMUtil.event(MyWorkActivity.this,"statusMineJiaWorkAppraise","甲方工作评价");

                intent = new Intent(MyWorkActivity.this, MyEvaluateActivity.class);
                // evaluateType is 2 from the party A row and 1 from the party B row, and it is the
                // only extra any row passes.
                intent.putExtra("evaluateType", 2);
                break;

            // 乙方信息
            case R.id.tv_find_project:         // 查找项目
                intent = new Intent(MyWorkActivity.this, FindProjectActivity.class);

                break;

            case R.id.tv_baobiao:      // 乙方工作报表
                UMUtil.event(MyWorkActivity.this,"statusMineYiWorkReportForms","乙方工作报表");

                intent = new Intent(MyWorkActivity.this, BaobiaoforPartyBAcitivity.class);
                break;

            case R.id.tv_toubiao:      // 乙方工作投标
                UMUtil.event(MyWorkActivity.this,"statusMineYiWorkTender","乙方工作投标");

                // The party B bid row opens ProposalListActivity, while the party A agreement row
                // opens the similarly named ProposalListAcitity from another package; they are
                // different classes.
                intent = new Intent(MyWorkActivity.this, ProposalListActivity.class);

                break;

            case R.id.tv_renzheng_partb:     // 乙方工作认证
                UMUtil.event(MyWorkActivity.this,"statusMineYiWorkAuthentication","乙方工作认证");

                intent = new Intent(MyWorkActivity.this, CertifiedActivity.class);

                break;

            case R.id.tv_protocal_partb:      // 乙方工作协议
                UMUtil.event(MyWorkActivity.this,"statusMineYiWorkXieYi","乙方工作协议");

                intent = new Intent(MyWorkActivity.this, ProtocalListForPartyBAcitivity.class);

                break;

            case R.id.tv_pingjia_partb:      // 乙方工作评价
                UMUtil.event(MyWorkActivity.this,"statusMineYiWorkAppraise","乙方工作评价");

                intent = new Intent(MyWorkActivity.this, MyEvaluateActivity.class);
                intent.putExtra("evaluateType", 1);

                break;
        }

        // Rows that built an intent start it here; finish in the back case has already run.
        if (intent != null)
            startActivity(intent);
    }

    @Override
    public void setTaskInfo(TaskBeanInfo taskInfo) {
        // The comunication_beans string is used as a format pattern, and getVirtualMoney() fills
        // it; only this row is updated, and the task row keeps the text from the layout.
        tv_beanforcommunication.setText(String.format(getString(R.string.comunication_beans), taskInfo.getVirtualMoney()));
    }
}
