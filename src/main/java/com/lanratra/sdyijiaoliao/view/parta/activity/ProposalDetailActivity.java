package com.lanratra.sdyijiaoliao.view.parta.activity;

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
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.EvaluateItem;
import com.lanratra.sdyijiaoliao.bean.ProposalDetailPartAData;
import com.lanratra.sdyijiaoliao.bean.WorkTeamInfo;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.customizedview.NoScrollListView;
import com.lanratra.sdyijiaoliao.view.parta.adapter.ListEvaluatorAdapter;
import com.lanratra.sdyijiaoliao.view.parta.presenter.ProposalDetailPresenter;
import com.lanratra.sdyijiaoliao.view.parta.view.IProposalDetailView;
import com.lanratra.sdyijiaoliao.view.partb.proposal.adapter.QandAAdapter;
import com.lanratra.sdyijiaoliao.view.partb.proposal.model.QandA;

import java.util.ArrayList;
import java.util.List;

/**
 * 甲方查看投标详情：投标人（个人或团队）、报价、里程碑、求职信、问答和评价。
 * 投标中(2)可接受投标，协商中(3)可雇佣；两者都可发消息。
 */
public class ProposalDetailActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IProposalDetailView {

    private static final String PROPOSALID = "proposalId";

    private ImageView im_head_ic;
    private TextView tv_person_name, tv_person_position, tv_skills;
    private TextView tv_charge_tips, tv_charge, tv_milestones, tv_proposal_msg, tv_invitated_msg, tv_evaluate_empty;
    private LinearLayout ll_milestones, ll_invitated_msg, ll_question_list;
    private NoScrollListView lv_question, lv_evaluate;
    private Button btn_bottom_button1, btn_bottom_button2;

    private ProposalDetailPresenter presenter;
    private ProposalDetailPartAData detail;
    private String proposalId;
    private int proposalStatus;

    public static void start(Context context, String proposalId) {
        Intent intent = new Intent(context, ProposalDetailActivity.class);
        intent.putExtra(PROPOSALID, proposalId);
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        proposalId = getIntent().getStringExtra(PROPOSALID);
        setContentView(R.layout.act_proposal_detail_partya);
    }

    @Override
    protected void initView() {
        presenter = new ProposalDetailPresenter();
        presenter.attachView(this);
        tv_title.setText(R.string.bids);
        im_back.setOnClickListener(this);

        im_head_ic = (ImageView) findViewById(R.id.im_head_ic);
        tv_person_name = (TextView) findViewById(R.id.tv_person_name);
        tv_person_position = (TextView) findViewById(R.id.tv_person_position);
        tv_skills = (TextView) findViewById(R.id.tv_skills);
        tv_charge_tips = (TextView) findViewById(R.id.tv_charge_tips);
        tv_charge = (TextView) findViewById(R.id.tv_charge);
        ll_milestones = (LinearLayout) findViewById(R.id.ll_milestones);
        tv_milestones = (TextView) findViewById(R.id.tv_milestones);
        tv_proposal_msg = (TextView) findViewById(R.id.tv_proposal_msg);
        ll_invitated_msg = (LinearLayout) findViewById(R.id.ll_invitated_msg);
        tv_invitated_msg = (TextView) findViewById(R.id.tv_invitated_msg);
        ll_question_list = (LinearLayout) findViewById(R.id.ll_question_list);
        lv_question = (NoScrollListView) findViewById(R.id.lv_question);
        lv_evaluate = (NoScrollListView) findViewById(R.id.lv_evaluate);
        tv_evaluate_empty = (TextView) findViewById(R.id.tv_evaluate_empty);

        btn_bottom_button1 = (Button) findViewById(R.id.btn_bottom_btn1);
        btn_bottom_button1.setText(R.string.send_msg);
        btn_bottom_button1.setOnClickListener(this);
        btn_bottom_button2 = (Button) findViewById(R.id.btn_bottom_btn2);
        btn_bottom_button2.setOnClickListener(this);
        btn_bottom_button2.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.getProposalDetail(proposalId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.btn_bottom_btn1://发消息
                if (detail != null) {
                    sendMessage();
                }
                break;
            case R.id.btn_bottom_btn2:
                if (proposalStatus == 2) {//投标中  接受投标
                    acceptBid();
                } else if (proposalStatus == 3) {//协商中  雇佣
                    hire();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 已建协商群时进群聊，否则与投标人单聊（团队投标即群主）
     */
    private void sendMessage() {
        String tId = detail.getProposalInfo().gettId();
        if (!TextUtils.isEmpty(tId)) {
            NimUIKit.startTeamSession(this, tId, Utils.getUserId(this));
        } else {
            NimUIKit.startP2PSession(this, getBidderId());
        }
    }

    private void acceptBid() {
        final CustomerDialog dialog = new CustomerDialog(this, getString(R.string.accept_bid_tip),
                getString(R.string.accept_bid_title), getString(R.string.accept), getString(R.string.cancel));
        dialog.setListener(new CustomerDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog d, boolean confirm) {
                d.dismiss();
                if (confirm) {
                    presenter.acceptBids(proposalId, getString(R.string.accept_bid_msg));
                }
            }
        });
        dialog.show();
    }

    private void hire() {
        ProposalDetailPartAData.ProposalInfo info = detail.getProposalInfo();
        WorkTeamInfo team = detail.getTeamInfo();
        String name;
        String picUrl;
        String teamId = null;
        if (info.getPersonalOrTeam() == 2 && team != null) {
            name = team.getGroupName();
            picUrl = team.getGroupPic();
            teamId = team.getId();
        } else {
            name = detail.getUserInfo().getNickName();
            picUrl = detail.getUserInfo().getHeadpic();
        }
        HirePersonActivity.startForResult(this, info.getProjId(), info.getPersonalOrTeam(), getBidderId(), name,
                picUrl, info.getHourOrMilestone(), teamId, proposalId);
    }

    /**
     * 投标人账号：个人投标为本人，团队投标为群主
     */
    private String getBidderId() {
        if (detail.getProposalInfo().getPersonalOrTeam() == 2 && detail.getTeamInfo() != null) {
            return detail.getTeamInfo().getGroupOwnId();
        }
        return detail.getUserInfo().getUserId();
    }

    @Override
    public void initData(ProposalDetailPartAData data) {
        detail = data;
        ProposalDetailPartAData.ProposalInfo info = data.getProposalInfo();

        //投标人信息
        if (info.getPersonalOrTeam() == 2 && data.getTeamInfo() != null) {
            WorkTeamInfo team = data.getTeamInfo();
            Glide.with(this).load(team.getGroupPic()).apply(Utils.headPicOptin(this)).into(im_head_ic);
            tv_person_name.setText(team.getGroupName());
            tv_person_position.setText(team.getGroupDesc());
            tv_skills.setText(team.getSkillNames());
            presenter.getEvalutions(team.getId(), 2);
        } else if (data.getUserInfo() != null) {
            ProposalDetailPartAData.UserInfo user = data.getUserInfo();
            Glide.with(this).load(user.getHeadpic()).apply(Utils.headPicOptin(this)).into(im_head_ic);
            tv_person_name.setText(user.getNickName());
            tv_person_position.setText(user.getPosition());
            tv_skills.setText(user.getSkillNames());
            presenter.getEvalutions(user.getUserId(), 1);
        }

        //报价
        if (info.getHourOrMilestone() == 1) {//按小时
            tv_charge_tips.setText(R.string.hour_charge);
            tv_charge.setText("¥" + info.getProposalTotal() + getString(R.string.hour_price));
        } else {
            tv_charge_tips.setText(R.string.project_total_charge);
            tv_charge.setText("¥" + info.getProposalTotal() + getString(R.string.yuan));
        }

        //里程碑
        List<ProposalDetailPartAData.ProposalMilestone> milestones = data.getProposalMilestoneList();
        if (info.getHourOrMilestone() == 2 && milestones != null && !milestones.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < milestones.size(); i++) {
                ProposalDetailPartAData.ProposalMilestone m = milestones.get(i);
                if (i > 0) {
                    sb.append("\n");
                }
                sb.append(i + 1).append(". ").append(m.getMilestoneDesc()).append("  ")
                        .append(Utils.long2Date(m.getMilestoneLimitedTime())).append("  ¥")
                        .append(m.getMilestoneMoney()).append(getString(R.string.yuan));
            }
            tv_milestones.setText(sb.toString());
            ll_milestones.setVisibility(View.VISIBLE);
        } else {
            ll_milestones.setVisibility(View.GONE);
        }

        //求职信、邀请留言
        tv_proposal_msg.setText(info.getProposalLatter());
        if (!TextUtils.isEmpty(info.getInviteMsg())) {
            tv_invitated_msg.setText(info.getInviteMsg());
            ll_invitated_msg.setVisibility(View.VISIBLE);
        } else {
            ll_invitated_msg.setVisibility(View.GONE);
        }

        initQuestionsList(info);
        setButtons(info.getStatus());
    }

    private void setButtons(int status) {
        proposalStatus = status;
        if (status == 2) {//投标中
            btn_bottom_button2.setText(R.string.accept_bid);
            btn_bottom_button2.setVisibility(View.VISIBLE);
        } else if (status == 3) {//协商中
            btn_bottom_button2.setText(R.string.hire);
            btn_bottom_button2.setVisibility(View.VISIBLE);
        } else {
            btn_bottom_button2.setVisibility(View.GONE);
        }
    }

    private void initQuestionsList(ProposalDetailPartAData.ProposalInfo info) {
        List<QandA> questList = new ArrayList<>();
        addQuestion(questList, info.getQuestion1(), info.getAnswer1());
        addQuestion(questList, info.getQuestion2(), info.getAnswer2());
        addQuestion(questList, info.getQuestion3(), info.getAnswer3());
        if (questList.isEmpty()) {
            ll_question_list.setVisibility(View.GONE);
            return;
        }
        ll_question_list.setVisibility(View.VISIBLE);
        lv_question.setAdapter(new QandAAdapter(this, questList));
    }

    private void addQuestion(List<QandA> questList, String question, String answer) {
        if (!TextUtils.isEmpty(question)) {
            QandA qA = new QandA();
            qA.question = question;
            qA.answer = answer;
            questList.add(qA);
        }
    }

    @Override
    public void initEvalution(List<EvaluateItem> evaluates) {
        if (evaluates == null || evaluates.isEmpty()) {
            tv_evaluate_empty.setVisibility(View.VISIBLE);
            lv_evaluate.setVisibility(View.GONE);
        } else {
            tv_evaluate_empty.setVisibility(View.GONE);
            lv_evaluate.setVisibility(View.VISIBLE);
            lv_evaluate.setAdapter(new ListEvaluatorAdapter(this, evaluates));
        }
    }

    @Override
    public void acceptBidsSuccess() {
        presenter.getProposalDetail(proposalId);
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
        Utils.showToast(this, msg);
    }
}
