/*
 * Shows one proposal to party B. The screen reads a proposal id from its launch intent, fetches
 * the proposal detail from the server every time it starts, and fills the project, bid, question
 * and party-A sections from the parsed result. The loaded status, stored by setButtons, decides
 * what the two bottom buttons say and do: refuse, withdraw, message party A, or open an accept
 * dialog. Fields such as projId, paymentType, partyaAccount and proposalDtail stay unset until the
 * first successful load. Child screens and the accept dialog can close this screen by reporting
 * success.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.partyb.Proposal;
import com.lanratra.sdyijiaoliao.bean.partyb.ProposalDtail;
import com.lanratra.sdyijiaoliao.bean.partyb.proposalFile;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.customizedview.NoScrollListView;
import com.lanratra.sdyijiaoliao.view.customizedview.SkillsDisplay;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.ProjectDetailForPartyBActivity;
import com.lanratra.sdyijiaoliao.view.partb.proposal.adapter.QandAAdapter;
import com.lanratra.sdyijiaoliao.view.partb.proposal.dialog.AcceptDialog;
import com.lanratra.sdyijiaoliao.view.partb.proposal.model.QandA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens to its own title and button clicks, and to the accept dialog's success callback, which
 * closes the screen.
 */
public class ProposalDetailForBActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, AcceptDialog.onAcceptSuceessListner {
    private TextView tv_TypeInfo, tv_Releasetime, tv_PaymentType, tv_Chargeup, tv_worker_level, tv_Industyr_type, tv_Desc_ProjName, tv_Desc_Proj;
    private TextView tv_charge_tips, tv_charge, tv_profile, tv_proposal_count, tv_communication_count, tv_invitated_msg, tv_proposal_msg;
    private LinearLayout ll_charge, ll_enclosure1, ll_enclosure2, ll_enclosure3, ll_question_list, ll_bottom_btn, ll_invitated_msg, ll_propose_charge;
    private LinearLayout ll_project_data;
    private ImageView im_PaymentType, im_Charge, im_proj_desc_headpic, iv_worker_level;
    private SkillsDisplay sd_skills;
    private Button btn_bottom_button1, btn_bottom_button2;
    /**
     * Project id of the proposal, taken from the loaded detail in initData; it is null until then.
     */
    private String projId;
    /**
     * Last loaded detail; the accept branch of onClick reads the proposal's personal-or-team flag
     * and invited team id from it.
     */
    private ProposalDtail proposalDtail;
    /**
     * Billing mode of the proposal (hourOrMilestone), not of the project, handed on to the accept
     * dialog.
     */
    private int paymentType;
    /**
     * partyaAccount is the party-A user id used to open the chat session; it keeps its earlier
     * value when a load has no party-A entity.
     */
    private String proposalId, partyaAccount;

    private TextView tv_user_name_proj_desc, tv_user_local, tv_proj_count_send, tv_proj_enable_req, tv_proj_employed;
    private NoScrollListView lv_question;
    /**
     * Status code saved by setButtons. Its default 0 matches no click branch, so the bottom
     * buttons do nothing until data has loaded. Codes used here are 1 invited, 2 bidding, 3
     * negotiating, 4 not won, 6 bid failed and 9 cooperating.
     */
    private int proposalstatus;//投标状态

    /**
     * Launches the screen. The context must be an Activity because it is cast to one, and
     * hide=true later removes the quoted-charge and bid-info sections.
     */
    public static void start(Context context, String proposalId, boolean hide) {
        Intent intent = new Intent(context, ProposalDetailForBActivity.class);
        intent.putExtra("proposalId", proposalId);
        intent.putExtra("hide", hide);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Binds every view from the layout set in initPage, so the lookups need that layout to be in
     * place already. It also wires the title bar, where the right-hand text opens the project
     * detail.
     */
    @Override
    protected void initView() {
        tv_next_step.setVisibility(View.VISIBLE);
        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText(R.string.bids);
        tv_next_step.setText(R.string.project_detail);
        im_back.setOnClickListener(this);
        tv_next_step.setOnClickListener(this);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();


        tv_TypeInfo = (TextView) findViewById(R.id.tv_project_type_info);
        // The project name line takes two thirds of the screen width in pixels, e.g. 720 px on a
        // 1080 px wide display.
        tv_TypeInfo.setWidth(2 * width / 3);
        tv_Releasetime = (TextView) findViewById(R.id.tv_proj_release_time);
        tv_Industyr_type = (TextView) findViewById(R.id.tv_industry_type);
        tv_PaymentType = (TextView) findViewById(R.id.tv_payment_type);
        im_PaymentType = (ImageView) findViewById(R.id.im_payment_type);
        tv_Chargeup = (TextView) findViewById(R.id.tv_charge_up);
        im_Charge = (ImageView) findViewById(R.id.im_charge);
        ll_charge = (LinearLayout) findViewById(R.id.ll_charge);

        tv_worker_level = (TextView) findViewById(R.id.tv_work_level);
        iv_worker_level = (ImageView) findViewById(R.id.im_worker_level);
        tv_Desc_ProjName = (TextView) findViewById(R.id.tv_proj_name);
        tv_Desc_Proj = (TextView) findViewById(R.id.tv_project_desc);
        ll_enclosure1 = (LinearLayout) findViewById(R.id.ll_enclosure1);
        ll_enclosure2 = (LinearLayout) findViewById(R.id.ll_enclosure2);
        ll_enclosure3 = (LinearLayout) findViewById(R.id.ll_enclosure3);
        ll_bottom_btn = (LinearLayout) findViewById(R.id.ll_bottom_btn);
        ll_question_list = (LinearLayout) findViewById(R.id.ll_question_list);
        ll_invitated_msg = (LinearLayout) findViewById(R.id.ll_invitated_msg);
        ll_propose_charge = (LinearLayout) findViewById(R.id.ll_propose_charge);
        sd_skills = (SkillsDisplay) findViewById(R.id.sd_skills);

        tv_charge_tips = (TextView) findViewById(R.id.tv_charge_tips);
        tv_charge = (TextView) findViewById(R.id.tv_charge);
        tv_profile = (TextView) findViewById(R.id.tv_profile);

        tv_proposal_count = (TextView) findViewById(R.id.tv_proposal_count);
        tv_communication_count = (TextView) findViewById(R.id.tv_communication_count);
        tv_invitated_msg = (TextView) findViewById(R.id.tv_invitated_msg);
        tv_proposal_msg = (TextView) findViewById(R.id.tv_proposal_msg);

        lv_question = (NoScrollListView) findViewById(R.id.lv_question);

        //甲方信息
        im_proj_desc_headpic = (ImageView) findViewById(R.id.im_proj_desc_headpic);
        tv_user_name_proj_desc = (TextView) findViewById(R.id.tv_user_name_proj_desc);
        tv_user_local = (TextView) findViewById(R.id.tv_user_local);
        tv_proj_count_send = (TextView) findViewById(R.id.tv_proj_count_send);
        tv_proj_enable_req = (TextView) findViewById(R.id.tv_proj_enable_req);
        tv_proj_employed = (TextView) findViewById(R.id.tv_proj_employed);

        btn_bottom_button1 = (Button) findViewById(R.id.btn_bottom_btn1);
        btn_bottom_button1.setOnClickListener(this);
        btn_bottom_button2 = (Button) findViewById(R.id.btn_bottom_btn2);
        btn_bottom_button2.setOnClickListener(this);
        ll_project_data = (LinearLayout) findViewById(R.id.ll_project_data);

        // Read once per creation. A true flag hides the two bid sections, and nothing later in
        // this class shows them again.
        boolean hide = getIntent().getBooleanExtra("hide", false);
        if (hide) {
            ll_propose_charge.setVisibility(View.GONE);
            findViewById(R.id.ll_bids_info).setVisibility(View.GONE);
        }
    }

    /**
     * Stores the proposal id before the layout is set; each request in getData sends this id.
     */
    @Override
    protected void initPage() {
        proposalId = getIntent().getStringExtra("proposalId");
        setContentView(R.layout.act_proposal_detail);
    }

    /**
     * Dispatches on view id. The two bottom buttons branch again on proposalstatus, so each
     * button's action matches the label setButtons gave it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.righttext_imgback:
                // projId is only known after initData, so a tap before the first load passes a
                // null project id.
                Intent intent = new Intent(this, ProjectDetailForPartyBActivity.class);
                intent.putExtra("projectID", projId);
                startActivity(intent);
                break;
            case R.id.btn_bottom_btn1:
                if (proposalstatus == 9) {//在合作中   查看协议

                    Utils.showToast(this, "查看协议");

                } else if (proposalstatus == 1) {//被邀请  暂无兴趣

                    // Invited: opens the refuse screen with request code 200; a result code of 1
                    // from it closes this screen through onActivityResult.
                    Intent intent2 = new Intent(this, RefuseInvitedActivity.class);
                    intent2.putExtra("proposalId", proposalId);
                    intent2.putExtra("projId", projId);
                    startActivityForResult(intent2, 200);
                } else if (proposalstatus == 3 || proposalstatus == 6) { //协商中或者投标流产  发消息

                    // Negotiating or failed bid: opens a peer-to-peer chat with party A, using the
                    // account saved in getData.
                    NimUIKit.startP2PSession(this, partyaAccount);

                } else if (proposalstatus == 2) {//竞标中  撤回投标
                    // Bidding: opens the withdraw screen, also with request code 200.
                    intent = new Intent(this, WithDrawProposalActivity.class);
                    intent.putExtra("proposalId", proposalId);
                    startActivityForResult(intent, 200);
                }

                break;
            case R.id.btn_bottom_btn2:
                if (proposalstatus == 1) {//被邀请  确认合作
                    // Invited: the accept dialog gets the billing mode, ids and team details, and
                    // reports back through onSuccess.
                    AcceptDialog acceptDialog = new AcceptDialog();
                    acceptDialog.setContext(this);
                    acceptDialog.setListner(this);
                    // proposalDtail is non-null here because status 1 can only have been set by a
                    // load that stored it first.
                    acceptDialog.setPaymentType(paymentType, proposalId, projId, proposalDtail.getProposal().getPersonalOrTeam(), proposalDtail.getProposal().getBeInviteTeamId());
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    acceptDialog.show(ft, "dialog");
                } else if (proposalstatus == 2) {//竞标中  更改报价
                    Utils.showToast(this, "更改报价");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getData();
    }


    /**
     * Posts the proposal id to the party-B proposal-detail endpoint and handles the reply in the
     * callback.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("proposalId", proposalId);
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-proposal/auth/findProposalDetailForPartyB/v304/findProposalDetailForPartyB.shtml", 2, params, new ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String s) {

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic ProposalDtail type, so Gson
                // can build the nested data object.
                NetData<ProposalDtail> netData = gson.fromJson(s, new TypeToken<NetData<ProposalDtail>>() {
                }.getType());
                // Only code "10000" counts as success; any other code shows the server message as
                // a toast and leaves the views unchanged.
                if ("10000".equals(netData.getCode())) {//请求成功
                    ProposalDtail data = netData.getData();
                    // Stored before initData so the accept dialog can read it once the buttons
                    // become active.
                    proposalDtail = data;
                    if (data.getPartyAUserEntity() != null) {
                        partyaAccount = data.getPartyAUserEntity().getUserId();
                    }
                    // paymentType comes from the proposal's own billing mode, not from the project
                    // payment type that initData shows.
                    paymentType = data.getProposal().getHourOrMilestone();
                    initData(data);
                } else {//失败

                    Utils.showToast(ProposalDetailForBActivity.this, netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Transport failures only show the error text; the screen keeps whatever it showed
                // before.
                Utils.showToast(ProposalDetailForBActivity.this, errorMsg);
            }
        });
    }

    /**
     * Expects getProject() and getProposal() to be non-null, as both are dereferenced directly;
     * the party-A entity is optional.
     */
    private void initData(ProposalDtail data) {

        projId = data.getProject().getProjId();
        //项目信息
        tv_TypeInfo.setText(data.getProject().getProjName());
        // Formatted release date followed by the release suffix string.
        tv_Releasetime.setText(Utils.long2Date(data.getProject().getReleaseTime()) + getString(R.string.release));
        tv_Industyr_type.setText(data.getProject().getProjFirstIndustryName());

        tv_Desc_ProjName.setText(String.format(getResources().getString(R.string.project_name), data.getProject().getProjName()));

        // Budget text is built only for milestone projects (payment type 2), e.g. a budget of 5000
        // gives "5000". Other types pass an empty string, which setPaymentType writes only for
        // type 2.
        String charge = "";
        if (data.getProject().getPaymentType() == 2) {//按里程碑

            charge = charge + data.getProject().getMilestoneProjBudget();
        }
        setPaymentType(data.getProject().getPaymentType(), charge);

        //附件列表
        setProFileList(data.getProposalFiles());
        //几级工人
        setWorkerLevel(data.getProject().getMilestoneProjPartybLevel());
        //项目描述
        tv_Desc_Proj.setText(data.getProject().getProjDesc());
        //二级标签
        sd_skills.setSkills(data.getProject().getSkillName());

        //投标信息
        if (data.getProposal().getHourOrMilestone() == 1) {//按时间

            // Hourly bid (mode 1): both amounts get the per-hour suffix, e.g. a total of 50 shows
            // as "¥50" plus the hour-price text. Every other mode uses the total-charge label and
            // the yuan suffix.
            tv_charge_tips.setText(R.string.hour_charge);
            tv_charge.setText("¥" + data.getProposal().getProposalTotal() + getString(R.string.hour_price));
            tv_profile.setText("¥" + data.getProposal().getFinalMoney() + getString(R.string.hour_price));
        } else {//按里程碑
            tv_charge_tips.setText(R.string.project_total_charge);
            tv_charge.setText("¥" + data.getProposal().getProposalTotal() + getString(R.string.yuan));
            tv_profile.setText("¥" + data.getProposal().getFinalMoney() + getString(R.string.yuan));
        }


        //项目场景数据
        if (data.getProposal().getStatus() == 1 || data.getProposal().getStatus() == 2) {//1被邀请  2投标中
            //项目场景数据
            ll_project_data.setVisibility(View.VISIBLE);
            // Project counts and the invite message only appear while the proposal is invited (1)
            // or bidding (2); other statuses hide both blocks.
            tv_proposal_count.setText(data.getProject().getProposalNum());
            tv_communication_count.setText(data.getProject().getCommunicationProposalNum());

            //邀请留言
            if (!TextUtils.isEmpty(data.getProposal().getInviteMsg())) {
                // The invite message row is shown only when the message is non-empty.
                tv_invitated_msg.setText(data.getProposal().getInviteMsg());
                ll_invitated_msg.setVisibility(View.VISIBLE);
            } else {
                ll_invitated_msg.setVisibility(View.GONE);
            }
        } else {
            ll_project_data.setVisibility(View.GONE);
            ll_invitated_msg.setVisibility(View.GONE);
        }


        //求职信
        tv_proposal_msg.setText(data.getProposal().getProposalLatter());
        //问答
        initQuestionsList(data);


        //甲方基本信息
        if (data.getPartyAUserEntity() != null) {
            // The party-A block is filled only when the entity is present; otherwise these views
            // keep their previous content. Glide is given the application instance, so the image
            // load follows the application lifecycle rather than this activity's.
            Glide.with(SdyApplication.getInstance()).load(data.getPartyAUserEntity().getHeadpic()).into(im_proj_desc_headpic);
            tv_user_name_proj_desc.setText(data.getPartyAUserEntity().getNickName());
            tv_user_local.setText(data.getPartyAUserEntity().getPosition());
            tv_proj_count_send.setText(data.getPartyAUserEntity().getReleaseProjNum());
            tv_proj_enable_req.setText(data.getPartyAUserEntity().getMayApplyProjNum());
            tv_proj_employed.setText(data.getPartyAUserEntity().getHireProjNum());
        }
        //底部按钮赋值
        setButtons(data.getProposal().getStatus());
    }


    /**
     * Records the status for onClick, then labels the buttons. Status 1 is the only one that keeps
     * the second button; 9, 3, 6 and 2 hide it, and 4 hides both. Unlisted codes change nothing,
     * and no branch makes a hidden button visible again.
     */
    private void setButtons(int status) {
        proposalstatus = status;
        if (status == 9) {//9在合作中

            btn_bottom_button1.setText(R.string.read_contract);
            btn_bottom_button2.setVisibility(View.GONE);
        } else if (status == 1) {//1被邀请中

            btn_bottom_button1.setText(R.string.refuse);
            btn_bottom_button2.setText(R.string.accept);
        } else if (status == 3 || status == 6) {//3协商中  投标流产

            btn_bottom_button1.setText(R.string.send_msg);
            btn_bottom_button2.setVisibility(View.GONE);
        } else if (status == 2) {//2投标中
            btn_bottom_button1.setText(R.string.withdraw);
            btn_bottom_button2.setVisibility(View.GONE);
        } else if (status == 4) {//4未中标
            btn_bottom_button2.setVisibility(View.GONE);
            btn_bottom_button1.setVisibility(View.GONE);
        }
    }

    /**
     * Builds up to three question/answer pairs in order, skipping empty questions. For example,
     * with questions 1 and 3 filled and 2 empty, the list holds two items. A question with an
     * empty answer is still listed, with its answer left unset.
     */
    private void initQuestionsList(ProposalDtail data) {
        Proposal proposal = data.getProposal();
        // When all three questions are null or empty, the whole section is hidden and no adapter
        // is set.
        if ((proposal.getQuestion1() == null || proposal.getQuestion1().isEmpty()) && (proposal.getQuestion2() == null || proposal.getQuestion2().isEmpty()) && (proposal.getQuestion3() == null || proposal.getQuestion3().isEmpty())) {//显示与否
            ll_question_list.setVisibility(View.GONE);
            return;
        }
        List<QandA> questList = new ArrayList<>();

        if (proposal.getQuestion1() != null && !proposal.getQuestion1().isEmpty()) {
            QandA qA = new QandA();
            qA.question = proposal.getQuestion1();
            if (proposal.getAnswer1() != null && !proposal.getAnswer1().isEmpty()) {//显示与否
                qA.answer = proposal.getAnswer1();
            }
            questList.add(qA);
        }
        if (proposal.getQuestion2() != null && !proposal.getQuestion2().isEmpty()) {
            QandA qA = new QandA();
            qA.question = proposal.getQuestion2();
            if (proposal.getAnswer2() != null && !proposal.getAnswer2().isEmpty()) {//显示与否
                qA.answer = proposal.getAnswer2();
            }
            questList.add(qA);
        }
        if (proposal.getQuestion3() != null && !proposal.getQuestion3().isEmpty()) {
            QandA qA = new QandA();
            qA.question = proposal.getQuestion3();
            if (proposal.getAnswer3() != null && !proposal.getAnswer3().isEmpty()) {//显示与否
                qA.answer = proposal.getAnswer3();
            }
            questList.add(qA);
        }
        QandAAdapter qADdAdapter = new QandAAdapter(this, questList);
        lv_question.setAdapter(qADdAdapter);
    }

    /**
     * Callback from AcceptDialog; it closes the screen once acceptance is reported.
     */
    @Override
    public void onSuccess() {
        finish();
    }


    /**
     * 设置支付方式显示与状态
     *
     * @param payType 支付类型
     */
    private void setPaymentType(int payType, String charge) {
        // Type 1 hides the budget row, and type 2 shows it with the charge text. Any other value
        // leaves the label and the row as they were.
        switch (payType) {
            case 1://按小时

                tv_PaymentType.setText(R.string.hour_pay);
                ll_charge.setVisibility(View.GONE);
                break;
            case 2://按里程碑

                tv_PaymentType.setText(R.string.milestone_pay);
                ll_charge.setVisibility(View.VISIBLE);
                tv_Chargeup.setText(charge);
                break;
        }
    }

    /**
     * Shows one enclosure row per file, capped at three. A null or empty list hides all rows, and
     * five files, for example, show all three. Only visibility is set here; the rows get no file
     * content.
     */
    private void setProFileList(List<proposalFile> list) {
        int count = 0;
        if (list != null) {
            count = list.size();
        }
        switch (count) {
            case 0:
                ll_enclosure1.setVisibility(View.GONE);
                ll_enclosure2.setVisibility(View.GONE);
                ll_enclosure3.setVisibility(View.GONE);
                // TODO: 附件管理
                break;
            case 1:
                ll_enclosure1.setVisibility(View.VISIBLE);
                ll_enclosure2.setVisibility(View.GONE);
                ll_enclosure3.setVisibility(View.GONE);
                // TODO: 附件赋值
                break;
            case 2:
                ll_enclosure1.setVisibility(View.VISIBLE);
                ll_enclosure2.setVisibility(View.VISIBLE);
                ll_enclosure3.setVisibility(View.GONE);
                // TODO: 附件赋值
                break;
            default:
                ll_enclosure1.setVisibility(View.VISIBLE);
                ll_enclosure2.setVisibility(View.VISIBLE);
                ll_enclosure3.setVisibility(View.VISIBLE);
                // TODO: 附件赋值
                break;
        }
    }


    /**
     * 设置工人等级
     *
     * @param level 等级表示
     */
    private void setWorkerLevel(int level) {
        // Levels 1 to 4 map to the primary, intermediate, senior and expert labels; any other
        // value leaves the previous text.
        switch (level) {
            case 1:
                tv_worker_level.setText(R.string.primary);
                break;
            case 2:
                tv_worker_level.setText(R.string.intermediate);
                break;
            case 3:
                tv_worker_level.setText(R.string.senior);
                break;
            case 4:
                tv_worker_level.setText(R.string.expert_level);
                break;

        }
    }
}
