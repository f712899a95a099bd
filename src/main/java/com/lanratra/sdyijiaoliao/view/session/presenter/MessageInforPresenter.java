/*
 * Wraps MessageInfoModel for a chat-info screen. It forwards blacklist requests with the stored
 * user id, parses the friend check and passes the result to the view's initView, and parses group
 * creation and tells the view to open the new team chat. setContext must precede requests, because
 * the model holds the context.
 */
package com.lanratra.sdyijiaoliao.view.session.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.Data;
import com.lanratra.sdyijiaoliao.bean.GroupchatItem;
import com.lanratra.sdyijiaoliao.bean.IsFriend;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserGroup;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.session.model.MessageInfoModel;
import com.lanratra.sdyijiaoliao.view.session.view.IMessageInfoVIew;

import java.util.List;

public class MessageInforPresenter extends BasePresenter<IMessageInfoVIew> {


    private MessageInfoModel messageInfoModel;
    /**
     * Fixed at construction and sent as the first argument of every blacklist request.
     */
    private String userId;

    public MessageInforPresenter(String userId) {
        this.userId = userId;
        messageInfoModel = new MessageInfoModel();
    }


    public void setContext(Context context) {
        messageInfoModel.setContext(context);
    }

    /**
     * The caller's callback receives the raw response; nothing is parsed here.
     */
    public void makeFriendToBlack(String UUID, ReqCallBack<String> reqCallBack) {
        messageInfoModel.makeFriendToBlack(userId, UUID, reqCallBack);
    }

    /**
     * The view is updated only on reply code "10000"; other codes and failures produce no
     * feedback.
     */
    public void chekckIsFriend(String item) {
        messageInfoModel.isFrieds(item, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String s) {
                Gson mGson = new Gson();
                NetData<IsFriend> data = mGson.fromJson(s,
                        new TypeToken<NetData<IsFriend>>() {
                        }.getType());

                if ("10000".equals(data.getCode())) {
                    getView().initView(data.getData());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    /**
     * Only beFriendsList is sent to the server; mUserId is handed unchanged to the view together
     * with the created group.
     */
    public void createTeam(List<GroupchatItem> beFriendsList, List<String> mUserId) {

        messageInfoModel.ctreatGroup(getContext(), beFriendsList, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

                Gson mGson = new Gson();
                NetData<Data<UserGroup>> data = mGson.fromJson(result,
                        new TypeToken<NetData<Data<UserGroup>>>() {
                        }.getType());

                if ("10000".equals(data.getCode())) {
                    // The group is nested two levels deep: NetData's data holds a Data whose
                    // userGroup is the new group.
                    UserGroup userGroup = data.getData().getUserGroup();
                    getView().startTeamMessage(userGroup, mUserId);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A failure is shown as a short toast and the view is not called.
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
