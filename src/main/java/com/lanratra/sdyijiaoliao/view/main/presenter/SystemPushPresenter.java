/*
 * Loads the assistant's system messages and to-do items page by page, and reports read marks to
 * the server. Both list requests share one callback that hands the parsed page to refreshData.
 * Both mark-read requests share another callback that reacts only on failure. The view therefore
 * cannot tell from the callback which list a page belongs to, only from what it last asked for.
 */
package com.lanratra.sdyijiaoliao.view.main.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.SystemPushPageData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.main.model.SystemPushModel;
import com.lanratra.sdyijiaoliao.view.main.view.ISytemPustView;

/**
 * 小助手的系统消息和待办：分页加载，点击后标记为已读
 */
public class SystemPushPresenter extends BasePresenter<ISytemPustView> {

    private SystemPushModel systemPushModel = new SystemPushModel();

    /**
     * pageNum is passed through unchanged, because the presenter keeps no paging state.
     */
    public void getSystemMsg(int pageNum) {
        systemPushModel.getSystemMsg(getContext(), pageNum, listCallBack);
    }

    public void getWillDoList(int pageNum) {
        systemPushModel.getWillDoList(getContext(), pageNum, listCallBack);
    }

    public void upateSystemMsg(String mesgId) {
        systemPushModel.updateSystemmsg(getContext(), mesgId, updateCallBack);
    }

    public void updateToDoListMsg(String toDoListId) {
        systemPushModel.updateTodoListMsg(getContext(), toDoListId, updateCallBack);
    }

    private final ReqCallBack<String> listCallBack = new ReqCallBack<String>() {
        @Override
        public void onReqSuccess(String result) {
            NetData<SystemPushPageData> netData = new Gson().fromJson(result, new TypeToken<NetData<SystemPushPageData>>() {
            }.getType());
            // Any code other than "10000" counts as a failure, and the server's msg is shown
            // instead of data.
            if ("10000".equals(netData.getCode())) {
                getView().refreshData(netData.getData());
            } else {
                getView().showError(netData.getMsg());
            }
        }

        @Override
        public void onReqFailed(String errorMsg) {
            getView().showError(errorMsg);
        }
    };

    /**
     * 已读状态已在本地显示，更新失败时只提示
     */
    private final ReqCallBack<String> updateCallBack = new ReqCallBack<String>() {
        @Override
        public void onReqSuccess(String result) {
            NetData<Object> netData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
            }.getType());
            // A successful update calls nothing on the view.
            if (!"10000".equals(netData.getCode())) {
                getView().showError(netData.getMsg());
            }
        }

        @Override
        public void onReqFailed(String errorMsg) {
            getView().showError(errorMsg);
        }
    };
}
