/*
 * Starts a hiring flow from a team chat session. On click, it gets the team's extension JSON,
 * either from the cached team or through an asynchronous fetch, and parses it with Gson into
 * GroupInfo. It then asks the server for the current user's data. If the user has passed real-name
 * authentication, a hire dialog opens, and confirming it starts HirePersonActivity with ids taken
 * from the parsed JSON. Otherwise a tip dialog leads to RealNameAuthActivity. The fields
 * paymenttype and personalOrTeam are shared state: they are filled from the proposal before any
 * dialog opens, and the dialog's radio buttons can overwrite paymenttype.
 */
package com.lanratra.sdyijiaoliao.view.session.action;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.team.model.Team;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.bean.partyb.PartyAUserEntity;
import com.lanratra.sdyijiaoliao.bean.partyb.PartyBUserEntity;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.DialogUtils;
import com.lanratra.sdyijiaoliao.utils.DialogUtilsBtnClickListener;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.activity.RealNameAuthActivity;
import com.lanratra.sdyijiaoliao.view.model.UserInfoModel;
import com.lanratra.sdyijiaoliao.view.parta.activity.HirePersonActivity;

import java.lang.reflect.Type;

/**
 * A chat-panel action whose work runs only when the user taps it.
 */
public class SendSignedAction extends BaseAction {
    /**
     * Raw extension JSON of the team whose id is getAccount(). It must be set before
     * onGroupInfoReady parses it.
     */
    String groupInfo = null;
    /**
     * Starts as the proposal's hourOrMilestone value. The hire dialog's radio callback can replace
     * it, and whatever value it holds at confirm time is sent as "paymentType".
     */
    private int paymenttype;
    /**
     * Copied from the proposal. A value of 2 makes the confirm step add a "teamId" extra.
     */
    private int personalOrTeam;

    /**
     * Passes the icon and label resources that the chat panel shows for this action.
     */
    public SendSignedAction() {
        super(R.mipmap.sendsigned, R.string.sendsigned);
    }

    @Override
    public void onClick() {
        //个人热聊提出雇佣
        //获取扩展消息
        Team t = NimUIKit.getTeamProvider().getTeamById(getAccount());
        // A cached team lets parsing happen right away, using its server-side extension.
        if (t != null) {
            groupInfo = t.getExtServer();
        } else {
            // No cached team, so the team is fetched. The fetched team's extension is stored, and
            // the flow continues only inside this callback.
            NimUIKit.getTeamProvider().fetchTeamById(getAccount(), new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team team, int code) {
                    // If the fetch fails or returns no team, nothing more happens and the tap has
                    // no visible effect.
                    if (success && team != null) {
                        groupInfo = team.getExtension();
                        onGroupInfoReady();
                    }
                }
            });
            // This return keeps onGroupInfoReady from running before the fetch callback has set
            // groupInfo.
            return;
        }
        onGroupInfoReady();
    }

    /**
     * Parses groupInfo, saves the proposal's payment and team mode, then checks the user's
     * real-name status before choosing which dialog to show.
     */
    private void onGroupInfoReady() {
        Log.e("signed info", groupInfo);
        Gson gson = new Gson();
        // A TypeToken is used so Gson builds the nested GroupInfo, ProposalInfo and related
        // objects from the JSON keys.
        Type type1 = new TypeToken<GroupInfo>() {
        }.getType();
        // The value is final because the anonymous callbacks below capture it for use in the hire
        // dialog.
        final GroupInfo projectInfo = gson.fromJson(groupInfo, type1);
        // This assumes the JSON has a proposalInfo object. Without one, the call is made on null.
        paymenttype = projectInfo.getProposalInfo().getHourOrMilestone();//1为按小时，2为按里程碑
        personalOrTeam = projectInfo.getProposalInfo().getPersonalOrTeam();//队伍
        UserInfoModel userInfoModel = new UserInfoModel();
        // Requests the current user's profile. The response is parsed into NetData<UserInfo>
        // before the success code is checked.
        userInfoModel.getData(getActivity(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<UserInfo> userInfoNetData = new Gson().fromJson(result,
                        new TypeToken<NetData<UserInfo>>() {
                        }.getType());
                // Only code "10000" counts as success. Any other code shows the server's message
                // as a toast.
                if ("10000".equals(userInfoNetData.getCode())) {
                    //判断是否实名认证
                    UserInfo netData = userInfoNetData.getData();
                    // Only a value of exactly 1 counts as authenticated. Any other value, such as
                    // 0, leads to the tip dialog.
                    if ((netData.getIsRealNameAuth()) == 1) {
                        //已经通过则显示弹窗
                        ShowHireDialog(projectInfo);
                    } else {
                        //否则提示用户实名认证
                        showAuthTip();
                    }
                } else {
                    Utils.showToast(getActivity(), userInfoNetData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A transport-level failure shows its error text as a toast.
                Utils.showToast(getActivity(), errorMsg);
            }
        });

    }

    /**
     * Shows a warning dialog. Confirming opens real-name authentication and dismisses the dialog.
     */
    private void showAuthTip() {
        CustomerDialog customerDialog = new CustomerDialog(getActivity(), getActivity().getResources().getString(R.string.no_auth_real_name), getActivity().getResources().getString(R.string.warming_tips), getActivity().getString(R.string.confirm), null);
        customerDialog.setListener(new CustomerDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // When confirm is false, this listener takes no action.
                if (confirm) {
                    //跳转到实名认证
                    Intent intent = new Intent(getActivity(), RealNameAuthActivity.class);
                    getActivity().startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        customerDialog.show();
    }

    /**
     * Shows the hire dialog with the current paymenttype. Radio changes update the field, and
     * confirm reads it again when building the intent.
     */
    private void ShowHireDialog(GroupInfo projectInfo) {
        DialogUtils.hireDialogShow(getActivity(), paymenttype, new DialogUtilsBtnClickListener() {
            @Override
            public void onConfirmClick() {
                // Builds the hiring screen's intent from the parsed ids: the party B user, the
                // project, the proposal and the chat session.
                Intent intent = new Intent(getActivity(), HirePersonActivity.class);
                intent.putExtra("toId", projectInfo.getPartyBUser().getUserId());
                intent.putExtra("projId", projectInfo.getProjInfo().getProjId());
                intent.putExtra("personalOrTeam", personalOrTeam);
                intent.putExtra("proposalId", projectInfo.getProposalInfo().getProposalId());//提案id
                intent.putExtra("paymentType", paymenttype);
                // Team mode (2) also needs the party B team's proposalTeamId. This assumes
                // partyBTeam is present in the JSON in that case.
                if (personalOrTeam == 2) {
                    intent.putExtra("teamId", projectInfo.getPartyBTeam().getProposalTeamId());
                }
                intent.putExtra("entryType", 1);//个人热聊对应值为1
                intent.putExtra("sessionid", getAccount());
                getActivity().startActivity(intent);
                // The hosting activity is finished after starting the hire screen, so going back
                // does not return to this chat.
                getActivity().finish();
            }

            @Override
            public void onCancelClick() {

            }

            // Only the first flag decides the mode. For example, oneChecked true gives 1 and
            // oneChecked false gives 2, whatever towChecked is.
            @Override
            public void redioButtonisCheck(boolean oneChecked, boolean towChecked) {
                paymenttype = oneChecked ? 1 : 2;
            }
        });
    }


    // 群扩展信息：项目、提案及甲乙双方数据
    private class GroupInfo {

        /**
         * Gson fills these fields by matching JSON keys to field names, so renaming a field stops
         * that key from being read.
         */
        private PartyAUserEntity partyAUser;
        private PartyBUserEntity partyBUser;
        private ProjInfo projInfo;
        private ProposalInfo proposalInfo;
        private PartyBTeam partyBTeam;
        private int groupType;
        private int isProposal;


        public PartyAUserEntity getPartyAUser() {
            return partyAUser;
        }

        public void setPartyAUser(PartyAUserEntity partyAUser) {
            this.partyAUser = partyAUser;
        }

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public PartyBUserEntity getPartyBUser() {
            return partyBUser;
        }

        public void setPartyBUser(PartyBUserEntity partyBUser) {
            this.partyBUser = partyBUser;
        }

        public ProjInfo getProjInfo() {
            return projInfo;
        }

        public void setProjInfo(ProjInfo projInfo) {
            this.projInfo = projInfo;
        }

        public ProposalInfo getProposalInfo() {
            return proposalInfo;
        }

        public void setProposalInfo(ProposalInfo proposalInfo) {
            this.proposalInfo = proposalInfo;
        }


        public int getIsProposal() {
            return isProposal;
        }

        public void setIsProposal(int isProposal) {
            this.isProposal = isProposal;
        }

        public PartyBTeam getPartyBTeam() {
            return partyBTeam;
        }

        public void setPartyBTeam(PartyBTeam partyBTeam) {
            this.partyBTeam = partyBTeam;
        }



    }

    /**
     * Project part of the team extension. Its projId becomes the "projId" extra.
     */
    class ProjInfo {

        private String projId;
        private String projName;

        public String getProjId() {
            return projId;
        }

        public void setProjId(String projId) {
            this.projId = projId;
        }

        public String getProjName() {
            return projName;
        }

        public void setProjName(String projName) {
            this.projName = projName;
        }
    }


    /**
     * Party B team data. Its proposalTeamId is sent as "teamId" when personalOrTeam is 2.
     */
    class PartyBTeam {
        private String groupName;
        private String groupOwnId;
        private String groupPic;
        private String proposalTeamId;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupOwnId() {
            return groupOwnId;
        }

        public void setGroupOwnId(String groupOwnId) {
            this.groupOwnId = groupOwnId;
        }


        public String getGroupPic() {
            return groupPic;
        }

        public void setGroupPic(String groupPic) {
            this.groupPic = groupPic;
        }

        public String getProposalTeamId() {
            return proposalTeamId;
        }

        public void setProposalTeamId(String proposalTeamId) {
            this.proposalTeamId = proposalTeamId;
        }


    }

    /**
     * Proposal part of the team extension. proposalId, personalOrTeam and hourOrMilestone are read
     * by the hiring flow above.
     */
    class ProposalInfo {

        private String proposalId;
        private int proposalType;
        private int personalOrTeam;
        private int hourOrMilestone;

        public int getPersonalOrTeam() {
            return personalOrTeam;
        }

        public void setPersonalOrTeam(int personalOrTeam) {
            this.personalOrTeam = personalOrTeam;
        }

        public int getHourOrMilestone() {
            return hourOrMilestone;
        }

        public void setHourOrMilestone(int hourOrMilestone) {
            this.hourOrMilestone = hourOrMilestone;
        }

        public int getProposalType() {
            return proposalType;
        }

        public void setProposalType(int proposalType) {
            this.proposalType = proposalType;
        }

        public String getProposalId() {
            return proposalId;
        }

        public void setProposalId(String proposalId) {
            this.proposalId = proposalId;
        }


    }

}
