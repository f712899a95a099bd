/*
 * Decides which screen to open when a group tip message is tapped. The second constructor copies
 * the tip's redirect parameters into fields and picks extra ones by redirect type; startDetailPage
 * then switches on that type to start the matching activity or chat session. The first constructor
 * takes the parameters directly but never sets the redirect type, so its instances keep 0 and
 * startDetailPage opens nothing. Several branches compare fromId with the current user to choose
 * between two views of the same contract.
 */
package com.lanratra.sdyijiaoliao.view.session.msgcallback;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.netease.nim.uikit.api.NimUIKit;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.EditEvaluationActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.ProposalDetailActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.ProtocolDetailActivity;
import com.lanratra.sdyijiaoliao.view.parta.projectinfo.ProjectInfomationActivity;
import com.lanratra.sdyijiaoliao.view.parta.protocol.activity.ContractInfoForPatyAActivity;
import com.lanratra.sdyijiaoliao.view.partb.FindProjectActivity;
import com.lanratra.sdyijiaoliao.view.partb.PersonDetailActivity;
import com.lanratra.sdyijiaoliao.view.partb.proposal.activity.ProposalDetailForBActivity;
import com.lanratra.sdyijiaoliao.view.partb.proposal.activity.WaitingSignDetailActivity;
import com.lanratra.sdyijiaoliao.view.partb.protocol.activity.SignedProtocalDetial;
import com.lanratra.sdyijiaoliao.view.session.extension.GroupTipAttachment;
import com.lanratra.sdyijiaoliao.view.workgroup.ConfirmStockActivity;

/**
 * 跳转页面回调类
 */

public class GroupTipCallback {

    /**
     * Selects the branch in startDetailPage, and is set only by the second constructor.
     */
    private int redirectType;
    private String projId;
    private String contractId;

    private String groupId;
    private String ownerId;
    private String tId;
    private String nickName;
    private String fromId;
    private String toId;
    private String contractName;
    private String proposalId;
    private String formName;

    private String toTeamId;
    private String toName;
    private String toTeamName;
    private int contractType;
    private int evaluateType;//1-->甲给乙；2-->乙给甲
    private int personalOrTeam;//1--->个人；2---》载体

    /**
     * Used to start every screen; for type 7 viewed by someone other than the sender it is also
     * cast to Activity and finished, so in that case it must be an Activity.
     */
    private Context context;

    /**
     * 直接传入各跳转参数
     *
     * @param fromId
     * @param ownerId
     */
    public GroupTipCallback(Context context, String toId, String projId, int contractType, String contractId, String contractName,
                            String fromId, String groupId, String ownerId, String tId) {
        this.toId = toId;
        this.projId = projId;
        this.contractType = contractType;
        this.contractId = contractId;
        this.contractName = contractName;
        this.fromId = fromId;
        this.context = context;
        this.groupId = groupId;
        this.ownerId = ownerId;
        this.tId = tId;
        Log.e("GroupTipCallback", "create tip is" + tId);
    }

    /**
     * 根据跳转类型从通知参数中取出所需字段
     */
    public GroupTipCallback(Context context, GroupTipAttachment.RedirectParams params, int redirectType, String tId) {
        this.context = context;
        this.redirectType = redirectType;
        toId = params.getToId();
        projId = params.getProjId();
        contractType = params.getContractType();
        contractName = params.getContractName();
        fromId = params.getFromId();
        groupId = params.getGroupId();
        ownerId = params.getOwnerId();
        this.tId = tId;
        nickName = params.getNickName();
        // Types 1 and 4 only need projId, which was already read above.
        if (redirectType == 1 || redirectType == 4) {
            projId = params.getProjId();
            return;
        }
        // Types 2, 5 and 6 all open a proposal page keyed by proposalId.
        if (redirectType == 2 || redirectType == 5 || redirectType == 6) {
            proposalId = params.getProposalId();
            return;
        }
        if (redirectType == 16) {
            groupId = params.getGroupId();
            return;
        }
        // contractId is filled for these types and for 19 (the evaluation of the contract).
        if (redirectType == 7 || redirectType == 8 || redirectType == 9
                || redirectType == 10 || redirectType == 18) {
            contractId = params.getContractId();
            return;
        }
        // Evaluation tips also carry who is rated and by whom, either as a person or as a team.
        if (redirectType == 19) {
            contractId = params.getContractId();
            personalOrTeam = params.getPersonalOrTeam();
            evaluateType = params.getEvaluateType();
            toName = params.getToName();
            toTeamId = params.getToTeamId();
            toTeamName = params.getToTeamName();
            formName = params.getFromName();
        }
    }

    /**
     * 跳转到各种页面
     */
    public void startDetailPage() {
        switch (redirectType) {
            case 1://展示项目详情
                ProjectInfomationActivity.start(context, projId, 0);
                break;
            // Opens the same page as type 1, but passes flag 1 instead of 0.
            case 4://展示项目详情
                ProjectInfomationActivity.start(context, projId, 1);
                break;
            case 2:// 查看甲方的议价详情
                ProposalDetailForBActivity.start(context, proposalId, true);
                break;
            case 5:// 查看议价界面
                ProposalDetailActivity.start(context, proposalId);
                break;
            case 6://查看议价详情（大载）
                ProposalDetailForBActivity.start(context, proposalId, false);
                break;
            case 7:// 查看合同
                //甲方看，走合同详情
                if (fromId.equals(Utils.getUserId(context))) {
                    ProtocolDetailActivity.start(context, contractId);
                } else {
                    //乙方看走待签署合同
                    Log.e("GroupTipCallback", "teamId=" + tId);
                    WaitingSignDetailActivity.start(context, contractId, 1, tId);
                    ((Activity) context).finish();
                }
                break;
            case 8:
                // Type 8 opens the proposal page but passes contractId as its key.
                ProposalDetailActivity.start(context, contractId);
                break;
            case 9:// 支付操作
                ContractInfoForPatyAActivity.start(context, contractId);
                break;
            case 10:// 已签订合同
                SignedProtocalDetial.start(context, contractId);
                break;
            case 11: //跳转到更多项目
                FindProjectActivity.start(context);
                break;
            case 12: //跳转到个人详情
                PersonDetailActivity.start(context, Utils.getUserId(context));
                break;
            case 15: //跳转到个人点对点
                // Here tId is used as the peer account; for types 3 and 14 below, it is the team
                // id.
                NimUIKit.startP2PSession(context, tId);
                break;
            case 3:
            case 14: //群聊
                NimUIKit.startTeamSession(context, tId, Utils.getUserId(context));
                break;
            case 16: //跳转到股份界面
                // Only groupId is passed; the other two arguments are null.
                ConfirmStockActivity.startForResult(context, groupId, null, null);
                break;
            case 18:
                // As with type 7, the sender goes to the party A contract page and everyone else
                // goes to the signed-contract page.
                if (fromId.equals(Utils.getUserId(context))) {
                    ContractInfoForPatyAActivity.start(context, contractId);
                } else {
                    SignedProtocalDetial.start(context, contractId);
                }
                break;
            case 19: //项目评价
                // The rater and the rated party come from personalOrTeam and evaluateType. For
                // example, values 2 and 1 rate toTeamId under toTeamName with fromId as rater,
                // while any other value leaves all three of these null.
                String evaluatorId = null;
                String targetId = null;
                String targetName = null;
                if (personalOrTeam == 1) {//个人
                    if (evaluateType == 1) {//甲给乙
                        targetId = toId;
                        evaluatorId = fromId;
                        targetName = toName;
                    } else if (evaluateType == 2) {//乙给甲
                        targetId = fromId;
                        evaluatorId = toId;
                        targetName = formName;
                    }
                } else if (personalOrTeam == 2) {//载体
                    if (evaluateType == 1) {//甲给乙
                        targetId = toTeamId;
                        evaluatorId = fromId;
                        targetName = toTeamName;
                    } else if (evaluateType == 2) {//乙给甲
                        targetId = fromId;
                        evaluatorId = toId;
                        // When party B rates party A as a team, the name shown is nickName rather
                        // than formName.
                        targetName = nickName;
                    }
                }
                // evaluateType is passed as a string, so 2 becomes "2".
                EditEvaluationActivity.start(context, projId, contractId, evaluatorId, contractName, targetId, targetName, "" + evaluateType);
                break;
            // Any other type, including 13, 17 and the 0 left by the first constructor, opens
            // nothing.
            default:

        }
    }

}
