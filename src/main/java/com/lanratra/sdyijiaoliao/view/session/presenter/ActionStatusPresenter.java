/*
 * Runs the server requests behind a chat session's status: it checks whether a contract exists,
 * loads group info and, for an owner, injects a recommended-project message. Each reply is parsed
 * with Gson into a NetData wrapper, and the code acts only when the reply code is "10000". A
 * contract result goes, with the current user id, to NimUIKitImpl for project team session
 * customization. getGroupInfo chains into getRecommadProject, which stores a custom team message
 * locally only. setContext must be called first, because every request and every user-id lookup
 * reads mContext.
 */
package com.lanratra.sdyijiaoliao.view.session.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.model.sdyk.ContractIsExist;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.bean.RecommandProject;
import com.lanratra.sdyijiaoliao.bean.WorkGroupInfo;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.session.extension.ProjectRCMAttachment;
import com.lanratra.sdyijiaoliao.view.session.model.ActionStatusModel;
import com.lanratra.sdyijiaoliao.view.session.view.IActionStatusView;
import com.lanratra.sdyijiaoliao.view.workgroup.model.GroupInfoModel;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ActionStatusPresenter extends BasePresenter<IActionStatusView> {

    /**
     * Model that sends the contract-existence request; it is reused for every call.
     */
    ActionStatusModel actionStatusModel = new ActionStatusModel();

    /**
     * Model that sends the group-info request used by getGroupInfo.
     */
    GroupInfoModel groupInfoModel = new GroupInfoModel();


    public ActionStatusPresenter() {

    }

    /**
     * mContext is inherited from BasePresenter and is null until this runs, yet each request
     * method below passes it to a model and to Utils.getUserId.
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Any reply code other than "10000" is silently ignored; a transport failure shows a toast and
     * is logged.
     */
    public void checkContractIsExist(String teamId, String mContractId, String mTid) {
        actionStatusModel.checkContractIsExist(this.mContext, teamId, mContractId, mTid, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds the data
                // field as ContractIsExist rather than as a generic map.
                NetData<ContractIsExist> mLogin_response = gson.fromJson(result,
                        new TypeToken<NetData<ContractIsExist>>() {
                        }.getType());
                if ("10000".equals(mLogin_response.getCode())) {

                    NimUIKitImpl.setProjectTeamSessionCustomization(mLogin_response.getData(), Utils.getUserId(mContext));

                }

            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(getContext(), errorMsg);
                Log.e("lihua test", errorMsg);
            }

        });
    }


    /**
     * trim is sent as the group id and is later reused as the byId tag of the project request. A
     * reply code other than "10000" shows the server's msg as a toast.
     */
    public void getGroupInfo(String trim) {

        groupInfoModel.getGroupInfo(mContext, trim, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson mGson = new Gson();
                NetData<WorkGroupInfo> mNetResponseData = mGson.fromJson(result,
                        new TypeToken<NetData<WorkGroupInfo>>() {
                        }.getType());
                if ("10000".equals(mNetResponseData.getCode())) {

                    //是否为群主
                    if (mNetResponseData.getData().getAuditType() == 1 && mNetResponseData.getData().getGroupOwnId().equals(Utils.getUserId(mContext))) {
                        // The original trim is passed as the tag, and the server's tId becomes the
                        // team session that receives the message.
                        getRecommadProject(trim, mNetResponseData.getData().gettId());
                    }
                } else {
                    Utils.showToast(getContext(), mNetResponseData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(getContext(), errorMsg);
            }
        });
    }

    /**
     * The request asks for page 1 with pageSize 2 and userType 2, so at most two records come back
     * for the tag. If any record exists, the whole raw JSON reply becomes both the message content
     * and the attachment content.
     */
    private void getRecommadProject(String tag, String tId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("byId", tag);
        map.put("userType", "2");
        map.put("pageNum", "1");
        map.put("pageSize", "2");
        RequestManager.getInstance(mContext).requestAsyn(mContext, "sdyk-big-data/getProjectList/v304/getProjectListById.shtml", 2, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Type type = new TypeToken<NetData<PageDivideData<RecommandProject>>>() {
                }.getType();
                NetData<PageDivideData<RecommandProject>> mProject = new Gson().fromJson(result,
                        type);
                if (mProject.getCode().equals("10000")) {
                    // A null or empty record list stores nothing.
                    if (mProject.getData().getRecordList() != null && mProject.getData().getRecordList().size() > 0) {

                        // Unread counting and history are turned off for this inserted message, so
                        // it does not raise the session's unread count.
                        CustomMessageConfig config = new CustomMessageConfig();
                        config.enableUnreadCount = false;
                        config.enableHistory = false;

                        ProjectRCMAttachment attachment = new ProjectRCMAttachment();
                        attachment.setContent(result);
                        attachment.setTeamId(tag);

                        IMMessage message = MessageBuilder.createCustomMessage(tId,
                                SessionTypeEnum.Team, result, attachment, config);
                        // The message is marked success so the locally inserted message is shown
                        // as sent rather than pending.
                        message.setStatus(MsgStatusEnum.success);
                        // The timestamp is set 1000 ms before the current time, which places the
                        // message just ahead of anything stamped now.
                        NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false,
                                System.currentTimeMillis() - 1000);
                    }
                }
            }

            // On failure nothing is shown and no message is stored.
            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }
}
