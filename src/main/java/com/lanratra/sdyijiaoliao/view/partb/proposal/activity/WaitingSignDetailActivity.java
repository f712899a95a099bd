/*
 * Detail screen for a contract waiting for the current user to sign. Each time it becomes visible,
 * it fetches the contract by contactId and fills the views, then chains a second request that uses
 * the contract's total amount to fetch the fee figures. Refuse opens the refusal screen. Accept
 * first loads the user's profile and continues to the confirm screen only if both the resume check
 * and the real-name check have passed; otherwise a dialog points to certification. The shared
 * state is contactId, protocolDetial and totalAmount, which the first request sets and later steps
 * read, so accept does nothing until the detail has loaded.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.ProtocolDetialRespond;
import com.lanratra.sdyijiaoliao.bean.ServiceFee;
import com.lanratra.sdyijiaoliao.bean.UserProfile;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.CertifiedActivity;
import com.lanratra.sdyijiaoliao.view.OpenWebViewAcitivty;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.customizedview.NoScrollListView;
import com.lanratra.sdyijiaoliao.view.main.model.UserProfileModel;
import com.lanratra.sdyijiaoliao.view.partb.proposal.adapter.MilestoneAdapter;
import com.lanratra.sdyijiaoliao.view.protocol.ConfrimProtocolActivity;
import com.lanratra.sdyijiaoliao.view.protocol.RefuseProtocalActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 待签约的合同 详情
 */
public class WaitingSignDetailActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {

    private ImageView im_head_ic;
    private NoScrollListView nlv_milestone_list;
    private TextView tv_proj_name, //名称
            tv_create_time, //创建日期
            tv_valid_sign_time,//有效签约时长
            tv_price_hired, //雇佣总价
            tv_profile, //佣金
            tv_profile_platform,//佣金收取的平台服务费

            tv_work_desc,//描述
            tv_industry_name,//行业分类
            tv_person_name, //甲方个人or团队信息
            tv_work_hou,//每周工作时长
            tv_hours_price,//每小时价格

            tv_pingtaifeishuoing;//平台费收取说明
    private Button btn_bottom_button1, btn_bottom_button2;//拒绝，接受
    /**
     * Null until getData succeeds; isAuth reads it for the team id and returns early while it is
     * null.
     */
    private ProtocolDetialRespond protocolDetial;
    //IM 所需 进入方式
    private int enterType;
    /**
     * Starts as the intent extra and is replaced by the id the server returns, which every later
     * request and child screen then receives.
     */
    private String contactId;
    /**
     * Container for the hourly-contract rows, made visible only when the contract type is 1.
     */
    private LinearLayout ll_hour_tip;

    /**
     * Copied from the contract in getData so the fee request can send it; it stays 0 until then.
     */
    private float totalAmount;
    /**
     * Bound to the current user id once, and used on each accept tap to reload that user's
     * verification state.
     */
    private UserProfileModel userProfileModel;

    /**
     * enterType defaults to 0 when the intent lacks it, as with the two-argument start, so only
     * launches that pass 1 reopen the chat on exit.
     */
    @Override
    protected void initPage() {
        contactId = getIntent().getStringExtra("contactId");
        enterType = getIntent().getIntExtra("enterType", 0);
        setContentView(R.layout.act_waiting_sign_detail);

        // Created here, before any tap, because accept needs it to check verification.
        userProfileModel = new UserProfileModel(Utils.getUserId(this));
    }

    /**
     * The view lookups rely on the layout that initPage set; only texts and listeners are set
     * here, and data is filled in later by getData.
     */
    @Override
    protected void initView() {

        //设置标题
        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText(R.string.wait_signed);
        im_back.setOnClickListener(this);

        //底部
        btn_bottom_button1 = (Button) findViewById(R.id.btn_bottom_btn1);
        btn_bottom_button1.setOnClickListener(this);

        btn_bottom_button2 = (Button) findViewById(R.id.btn_bottom_btn2);
        btn_bottom_button2.setOnClickListener(this);

        // Button 1 is refuse and button 2 is accept, which is the mapping onClick's cases rely on.
        btn_bottom_button1.setText(R.string.avchat_refuse);
        btn_bottom_button2.setText(R.string.accept);

        tv_proj_name = (TextView) findViewById(R.id.tv_proj_name);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_valid_sign_time = (TextView) findViewById(R.id.tv_valid_sign_time);
        tv_price_hired = (TextView) findViewById(R.id.tv_price_hired);

        tv_profile_platform = (TextView) findViewById(R.id.tv_profile_platform);
        tv_profile = (TextView) findViewById(R.id.tv_profile);

        //milstone
        nlv_milestone_list = (NoScrollListView) findViewById(R.id.nlv_milestone_list);

        tv_work_desc = (TextView) findViewById(R.id.tv_work_desc);
        tv_industry_name = (TextView) findViewById(R.id.tv_industry_name);

        im_head_ic = (ImageView) findViewById(R.id.im_head_ic);
        tv_person_name = (TextView) findViewById(R.id.tv_person_name);

        findViewById(R.id.tv_pingtaifei).setOnClickListener(this);

        //小时合同的价格显示
        ll_hour_tip = (LinearLayout) findViewById(R.id.ll_hour_tip);
        tv_work_hou = (TextView) findViewById(R.id.tv_work_hou);
        tv_hours_price = (TextView) findViewById(R.id.tv_hours_price);

        //佣金显示
        tv_pingtaifeishuoing = (TextView) findViewById(R.id.tv_pingtaifeishuoing);
        tv_pingtaifeishuoing.setOnClickListener(this);
    }

    /**
     * Refuse and accept both use request code 200, and onActivityResult ignores the code, so both
     * children's results go through the same check.
     */
    @Override
    public void onClick(View view) {

        Intent intent = null;
        switch (view.getId()) {


            case R.id.btn_bottom_btn1: //拒绝
                intent = new Intent(this, RefuseProtocalActivity.class);
                intent.putExtra("contractId", contactId);

                startActivityForResult(intent, 200);


                break;
            case R.id.btn_bottom_btn2: //接受
                //需要先判断 乙方个人是结否已经完成 简历认证 和  实名认证
                userProfileModel.loadData(this, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        // An empty profile response is ignored without any message, so the accept
                        // tap does nothing.
                        if (TextUtils.isEmpty(result)) return;

                        NetData<UserProfile> profileNetData = new Gson()
                                .fromJson(result, new TypeToken<NetData<UserProfile>>() {
                                }.getType());

                        // Only this response code counts as success; for any other code the server
                        // message is shown and no navigation happens.
                        if ("10000".equals(profileNetData.getCode())) {
                            isAuth(profileNetData.getData().getResumeAuditStatus(),
                                    profileNetData.getData().getIsRealNameAuth());
                        } else {
                            showMsg(profileNetData.getMsg());
                        }

                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        showMsg(errorMsg);
                    }
                });

                break;
            // Opens the fee-rules web page with the current user id appended as a query parameter.
            case R.id.tv_pingtaifeishuoing://佣金收费标准

                OpenWebViewAcitivty.start(this, "http://h5.example/serviceCharge.html?userId=" + Utils.getUserId(this));

                break;

            // Unlike the refusal screen, this back path sets no result before finishing.
            case R.id.im_back_right_with_text://返回
                this.finish();
                break;
        }

    }

    /**
     * Accept is allowed only when resumeAuditStatus is exactly 2 and isRealNameAuth is the string
     * "1". Any other pair, for example 2 with "0", shows the certification prompt instead.
     */
    private void isAuth(int resumeAuditStatus, String isRealNameAuth) {
        //双重验证
        if (resumeAuditStatus == 2//简历是否通过
                && isRealNameAuth.equals("1")//实名认证是否通过
                ) {
            // Guards a tap that arrives before the contract detail has loaded, so the confirm
            // screen is never opened without contract data.
            if (protocolDetial == null) {
                return;
            }
            Intent intent = new Intent(WaitingSignDetailActivity.this, ConfrimProtocolActivity.class);
            intent.putExtra("contractId", contactId);
            // When getPersonalOrTeam() returns 2, the party-B team id is also passed as "teamid";
            // for any other value only the contract id is sent.
            if (protocolDetial.getContract().getPersonalOrTeam() == 2) {
                intent.putExtra("teamid", protocolDetial.getPartyBTeamEntity().getId());
            }
            startActivityForResult(intent, 200);

        } else {
            // The dialog gets a null cancel label, and its listener acts only on confirm, which
            // opens certification and dismisses the dialog.
            CustomerDialog customerDialog = new CustomerDialog(this,
                    "您还未进行实名认证和简历认证", "温馨提示", "确认", null);
            customerDialog.setListener(new CustomerDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {

                    if (confirm) {
                        Intent intent = new Intent(WaitingSignDetailActivity.this, CertifiedActivity.class);
                        startActivity(intent);

                        dialog.dismiss();
                    }
                }
            });
            customerDialog.show();
        }
    }

    /**
     * Any child that returns result code 2 with a true "back" extra closes this screen; other
     * results leave it open, and onStart then reloads the data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 2 && data.getBooleanExtra("back",false)){
            //IM聊天返回
            if (enterType == 1) {
                String sessionid = getIntent().getStringExtra("sessionid");
                // Reopens the team chat named by the stored session id before this screen
                // finishes.
                NimUIKitImpl.startTeamSession(this, sessionid, Utils.getUserId(this), 0);
            }
            this.finish();
        }

    }

    /**
     * getData runs on every start, not once, so returning from the refuse, confirm or
     * certification screens refreshes the contract and fees.
     */
    @Override
    protected void onStart() {

        super.onStart();

        getData();

    }

    /**
     * Posts the current contactId and, on success, fills every section, then starts the fee
     * request.
     */
    private void getData() {

        HashMap<String, String> params = new HashMap<>();
        params.put("contractId", contactId);
        RequestManager.getInstance(this).requestAsyn(WaitingSignDetailActivity.this,
                "sdyk-agreement/auth/findProtocolDetail/v304/findProtocolDetail.shtml", 2, params, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {

                        NetData<ProtocolDetialRespond> netData = new Gson().fromJson(result, new TypeToken<NetData<ProtocolDetialRespond>>() {
                        }.getType());

                        if ("10000".equals(netData.getCode())) {
                            protocolDetial = netData.getData();

                            //有合同信息
                            if (protocolDetial != null) {
                                // Replaced before anything else is filled, so refuse, accept and
                                // later reloads all use the server's id.
                                contactId = protocolDetial.getContract().getId();
                                // An empty milestone list hides the list view instead of attaching
                                // an empty adapter.
                                if (protocolDetial.getContractMilestoneList().isEmpty()) {
                                    nlv_milestone_list.setVisibility(View.GONE);

                                } else {
                                    MilestoneAdapter milestoneAdapter = new MilestoneAdapter(WaitingSignDetailActivity.this, protocolDetial.getContractMilestoneList());
                                    nlv_milestone_list.setAdapter(milestoneAdapter);
                                }

                                tv_proj_name.setText(protocolDetial.getContract().getContractName());
                                tv_industry_name.setText(protocolDetial.getContract().getFirstIndustryName());

                                // This text is shown as the creation date and is also parsed
                                // below; if it does not match the pattern, the exception is
                                // swallowed and timeExp stays null.
                                String createTime = Utils.long2Date(protocolDetial.getContract().getCreateTime());

                                //使用 createTime 计算出7天后的有效期限
                                String timeExp = null;
                                try {
                                    SimpleDateFormat sp = new SimpleDateFormat("yyyyy年MM月dd日");
                                    Date date = sp.parse(createTime);
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(date);
                                    // Adding to DAY_OF_YEAR rolls across month and year ends, so
                                    // the 28th of a 31-day month becomes the 4th of the next
                                    // month.
                                    calendar.add(Calendar.DAY_OF_YEAR, 7);  //把日期往后增加7天
                                    Date newDate = calendar.getTime(); //这个时间就是日期往后推7天的结果
                                    timeExp = sp.format(newDate);

                                } catch (Exception e) {

                                }


                                tv_create_time.setText(createTime);
                                StringBuilder builder = new StringBuilder();
                                builder.append(timeExp);
                                //去掉五位年份格式多出的首位
                                builder.replace(0, 1, "");
                                tv_valid_sign_time.setText(builder.toString());

                                // Kept so that getServicePrecnet, which only runs after this
                                // point, sends the real amount rather than 0.
                                totalAmount = protocolDetial.getContract().getTotalAmount();

                                tv_price_hired.setText(protocolDetial.getContract().getTotalAmount() + "元");

                                tv_work_desc.setText(protocolDetial.getContract().getWorkDesc());

                                //头像
                                Glide.with(WaitingSignDetailActivity.this)
                                        .load(protocolDetial.getPartyAUserEntity().getHeadpic())
                                        .apply(Utils.headPicOptin(WaitingSignDetailActivity.this))
                                        .into(im_head_ic);

                                tv_person_name.setText(protocolDetial.getPartyAUserEntity().getNickName());

                                //提示周限制
                                if (protocolDetial.getContract().getContractType() == 1) {
                                    ll_hour_tip.setVisibility(View.VISIBLE);
                                    tv_hours_price.setText(String.format(getString(R.string.shoufeibiaozhun1), protocolDetial.getContract().getHourlyMoney()));

                                    List<String> limit = Utils.getArrayResource(WaitingSignDetailActivity.this, R.array.meizhougongzuo);
                                    // getWeeklyWorkLimit is 1-based, so a limit of 1 picks the
                                    // first entry of the meizhougongzuo array and 3 picks the
                                    // third.
                                    tv_work_hou.setText(String.format(getString(R.string.meizhougongzuoshijian), limit.get(protocolDetial.getContract().getWeeklyWorkLimit() - 1)));
                                }

                                //合同读取成功后去 服务费
                                getServicePrecnet();

                            } else {//无合同信息，直接退出

                                // A success code with no data closes the screen after the message,
                                // since no section can be filled.
                                showMsg("load error");
                                WaitingSignDetailActivity.this.finish();
                            }


                        } else {
                            // For a non-success code the message is shown and the views keep their
                            // previous content.
                            Utils.showToast(WaitingSignDetailActivity.this, netData.getMsg());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        Utils.showToast(WaitingSignDetailActivity.this, errorMsg);
                    }
                });
    }

    /**
     * Sends the user id and the contract total; the float becomes text through string
     * concatenation, so 1500 is sent as "1500.0".
     */
    private void getServicePrecnet() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", Utils.getUserId(this));
        hashMap.put("nowAmount",""+totalAmount);
        RequestManager.getInstance(this).requestAsyn(WaitingSignDetailActivity.this,
                "sdyk-order/auth/findServiceChargePercent/v304/findServiceChargePercent.shtml", 2, hashMap, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {

                        NetData<ServiceFee> serviceFeeNetData = new Gson()
                                .fromJson(result,
                                        new TypeToken<NetData<ServiceFee>>() {
                                        }.getType());

                        if ("10000".equals(serviceFeeNetData.getCode())) {
                            ServiceFee data = serviceFeeNetData.getData();

                            // The final amount and the service charge both come from the server
                            // and are shown with a 元 suffix.
                            tv_profile.setText(data.getFinalAmount() + "元");
                            tv_profile_platform.setText(data.getServiceCharge() + "元");
                        }

                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                    }
                });
    }

    /**
     * Plain entry point with no enterType, so it defaults to 0 and closing never reopens a chat
     * session.
     */
    public static void start(Context context, String contactId) {
        Intent intent = new Intent(context, WaitingSignDetailActivity.class);
        intent.putExtra("contactId", contactId);
        context.startActivity(intent);
    }

    /**
     * IM fromType == 1
     */
    public static void start(Context viewContext, String contractId, int fromType, String sessionid) {
        // fromType is stored as "enterType", and the session id is used by onActivityResult only
        // when fromType is 1.
        Intent intent = new Intent(viewContext, WaitingSignDetailActivity.class);
        intent.putExtra("contactId", contractId);
        intent.putExtra("enterType", fromType);
        intent.putExtra("sessionid", sessionid);

        viewContext.startActivity(intent);
    }


}
