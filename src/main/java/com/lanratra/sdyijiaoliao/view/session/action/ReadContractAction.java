/*
 * Handles the chat panel's read-contract button for a team session. It resolves the team's
 * extension JSON, decides whether the current user is party A or party B, and opens the matching
 * contract screen. onClick gets the JSON at once from the cached team, or later from a fetch, and
 * both paths end in onGroupInfoReady, which reads the shared groupInfo field. Party A may need a
 * server round trip through actionStatusModel to learn the contract id and status before
 * gotoParyADetail picks a screen, while party B goes straight to the signed-contract detail.
 */
package com.lanratra.sdyijiaoliao.view.session.action;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.sdyk.ContractIsExist;
import com.netease.nim.uikit.api.model.sdyk.GroupInfo;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.team.model.Team;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.parta.activity.ProtocolDetailActivity;
import com.lanratra.sdyijiaoliao.view.parta.protocol.activity.ContractInfoForPatyAActivity;
import com.lanratra.sdyijiaoliao.view.partb.protocol.activity.SignedProtocalDetial;
import com.lanratra.sdyijiaoliao.view.session.model.ActionStatusModel;

import java.lang.reflect.Type;

public class ReadContractAction extends BaseAction {
    /**
     * Set by onClick or the fetch callback before onGroupInfoReady runs; onGroupInfoReady reads
     * this field rather than a parameter, so the assignment must come first.
     */
    private String groupInfo = null;

    ActionStatusModel actionStatusModel = new ActionStatusModel();

    public ReadContractAction() {
        super(R.mipmap.read_project, R.string.read_contract);
    }

    @Override
    public void onClick() {
        // getAccount() is the session's team id. A cached team supplies its server extension
        // immediately; otherwise the fetch callback supplies team.getExtension() and continues
        // from there.
        Team t = NimUIKit.getTeamProvider().getTeamById(getAccount());
        if (t != null) {
            groupInfo = t.getExtServer();
        }else {
            NimUIKit.getTeamProvider().fetchTeamById(getAccount(), new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team team, int code) {
                    if (success && team != null) {
                        groupInfo = team.getExtension();
                        onGroupInfoReady();
                    }
                }
            });
            // Returning here keeps onGroupInfoReady from running before the fetch fills groupInfo;
            // if the fetch fails or returns no team, nothing opens.
            return;
        }
        onGroupInfoReady();
    }

    private void onGroupInfoReady() {
        Log.e("readProject groupinfo", groupInfo);
        GroupInfo project = JSONObject.parseObject(groupInfo, GroupInfo.class);
        // The role is decided by comparing the logged-in user id with partyAUser's id; every other
        // user takes the else branch.
        if (Utils.getUserId(getActivity()).equals(project.getPartyAUser().getUserId())) {
            if (!TextUtils.isEmpty(project.getContractId())) {
                gotoParyADetail(status, project.getContractId(),getAccount());
            } else {
                // Without a contract id in the extension, the server is queried by project, party
                // A and party B ids. Navigation happens only when the reply code is "10000", using
                // the returned status and contract id rather than the inherited status.
                actionStatusModel.checkContractIsExist(getActivity(), project.getProjInfo().getProjId(), project.getPartyAUser().getUserId(), project.getPartyBUser().getUserId(), new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        Gson gson = new Gson();
                        Type type1 = new TypeToken<NetData<ContractIsExist>>() {
                        }.getType();
                        NetData<ContractIsExist> netData = gson.fromJson(result, type1);
                        ContractIsExist contractIsExist = netData.getData();
                        if ("10000".equals(netData.getCode())) {
                            gotoParyADetail(contractIsExist.getStatus(), contractIsExist.getContractId(),getAccount());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        Utils.showToast(getActivity(), errorMsg);
                        Log.e("yanbo test", errorMsg);
                    }
                });
            }
        } else {
            // Party B ignores status and opens the signed-contract detail with the extension's
            // contract id, which may be empty here.
            gotoPartyBDetail(status, project.getContractId());

        }
    }

    /**
     * 甲方查看合同时，根据会话的流程跳转至不同的界面
     *
     * @param processStatus 会话流程阶段标志位
     * @param proposalId    合同 id
     * @param teamId        会话的teamId
     */
    private void gotoParyADetail(String processStatus, String proposalId, String teamId) {
        // Only "toBeSign" opens the protocol detail in mode 1 and closes the chat activity; any
        // other status, null included, opens party A's contract info and leaves the chat open.
        if ("toBeSign".equals(processStatus)) {
            Log.e("ReadContractAction", proposalId);
            ProtocolDetailActivity.start(getActivity(), proposalId, 1);
            getActivity().finish();
        } else {
            ContractInfoForPatyAActivity.start(getActivity(), proposalId);
        }
    }

    /**
     * 乙方查看合同时跳转至合同详情界面
     *
     * @param processStatus 会话流程阶段标志位
     * @param proposalId    合同 id
     */
    private void gotoPartyBDetail(String processStatus, String proposalId) {
        SignedProtocalDetial.start(getActivity(), proposalId);
    }
}
