/*
 * Creates a team chat from selected items and fetches activity info that decides whether a
 * floating layout is shown, both through MainModle. Replies are parsed with Gson into typed
 * NetData. On code "10000" the parsed data goes to the view. Otherwise, and on request failures,
 * the message is passed to showLoading and hideLoading is called right after.
 */
package com.lanratra.sdyijiaoliao.view.main.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.ActivityBean;
import com.lanratra.sdyijiaoliao.bean.Data;
import com.lanratra.sdyijiaoliao.bean.GroupchatItem;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserGroup;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.main.model.MainModle;
import com.lanratra.sdyijiaoliao.view.main.view.IMainView;

import java.lang.reflect.Type;
import java.util.List;

public class MainPresenter extends BasePresenter<IMainView> {
    /**
     * A single model instance serves both requests.
     */
    private MainModle mainModle = new MainModle();

    /**
     * The ids are supplied by the caller and reach startTeamMessage unchanged. Only the items are
     * sent to the server.
     */
    public void createTeam(List<GroupchatItem> items, List<String> ids) {
        // Shows the loading state with an empty message.
        getView().showLoading("");
        mainModle.ctreatGroup(getContext(), items, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Hiding before the code check closes the loading state on both branches.
                getView().hideLoading();
                Type type = new TypeToken<NetData<Data<UserGroup>>>() {
                }.getType();
                NetData<Data<UserGroup>> netData = new Gson().fromJson(result, type);
                if ("10000".equals(netData.getCode())) {
                    UserGroup userGroup = netData.getData().getUserGroup();
                    getView().startTeamMessage(userGroup, ids);
                } else {
                    getView().showLoading(netData.getMsg());
                    getView().hideLoading();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // As on the error branch above, the text goes out through showLoading and
                // hideLoading follows.
                getView().showLoading(errorMsg);
                getView().hideLoading();
            }
        });
    }

    /**
     * 获取活动信息，控制悬浮布局显示
     */
    public void getServiceControl(String activityId) {
        // activityId is forwarded to the model unchanged.
        mainModle.getActivityInfo(getContext(), activityId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Type type = new TypeToken<NetData<ActivityBean>>() {
                }.getType();
                NetData<ActivityBean> data = new Gson().fromJson(result, type);
                // Unlike createTeam, the code is compared from the parsed value, so the literal is
                // on the right.
                if (data.getCode().equals("10000")) {
                    // The parsed ActivityBean is handed to the view, which decides how to show the
                    // floating layout.
                    getView().showFloatLayou(data.getData());
                } else {
                    getView().showLoading(data.getMsg());
                    getView().hideLoading();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showLoading(errorMsg);
                getView().hideLoading();
            }
        });
    }
}
