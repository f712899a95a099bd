/*
 * Drives the profile page's requests for one account at a time through a UserProfileModel bound to
 * that account. Each call parses the response into NetData of the expected type. When the code is
 * "10000" it passes the data to the matching view method; otherwise the server message or request
 * error goes to showError. setAccount swaps both the account and the model, which is how an AI
 * recommendation redirects every later call.
 */
package com.lanratra.sdyijiaoliao.view.main.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.AIUserInfo;
import com.lanratra.sdyijiaoliao.bean.IsFriend;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.bean.UserProfile;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.model.UserProfileModel;
import com.lanratra.sdyijiaoliao.view.main.view.IUserProfileview;

import java.util.List;

/**
 * 他人资料页：资料、好友关系、加好友、删好友、AI推荐的人
 */
public class UserProfilePresenter extends BasePresenter<IUserProfileview> {

    /**
     * Account whose profile and friend relation the page shows. It is also the target of add and
     * delete.
     */
    private String account;
    private UserProfileModel userProfileModel;

    public UserProfilePresenter(String account) {
        setAccount(account);
    }

    /**
     * AI推荐得到对方账号后切换到该账号
     */
    public void setAccount(String account) {
        this.account = account;
        // A fresh model is built because each model is tied to one account. Requests already sent
        // by the old model still report to the same view.
        this.userProfileModel = new UserProfileModel(account);
    }

    public void loadData() {
        userProfileModel.loadData(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<UserProfile> netData = new Gson().fromJson(result, new TypeToken<NetData<UserProfile>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    getView().setData(netData.getData());
                } else {
                    getView().showError(netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    public void isFriend() {
        // Asks about the relation between the logged-in user and account.
        userProfileModel.isFriend(getContext(), Utils.getUserId(getContext()), account, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<IsFriend> netData = new Gson().fromJson(result, new TypeToken<NetData<IsFriend>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    getView().initButtons(netData.getData());
                } else {
                    getView().showError(netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    /**
     * @param sourceType 从哪里加的好友（20 联系人/推荐，21 搜索，22/23 行业/技能找人，42 侠客圈，43 小助手推荐，44 摇一摇）
     */
    public void addFriend(String sourceType) {
        getView().showLoading("");
        userProfileModel.addFriend(getContext(), Utils.getUserId(getContext()), account, sourceType, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The loading dialog is closed before anything else on both the success and the
                // failure path.
                getView().hideLoading();
                NetData<Object> netData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    getView().addFriend(account);
                } else {
                    getView().showError(netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().hideLoading();
                getView().showError(errorMsg);
            }
        });
    }

    public void delFriend() {
        getView().showLoading("");
        userProfileModel.delFriend(getContext(), Utils.getUserId(getContext()), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                getView().hideLoading();
                NetData<Object> netData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    getView().delFriend();
                } else {
                    getView().showError(netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().hideLoading();
                getView().showError(errorMsg);
            }
        });
    }

    /**
     * AI推荐一个人
     */
    public void loadDataAI() {
        userProfileModel.loadDataAI(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<PageDivideData<AIUserInfo>> netData = new Gson().fromJson(result, new TypeToken<NetData<PageDivideData<AIUserInfo>>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    // A null data object and a missing or empty record list are treated the same
                    // way and shown as no recommendation.
                    List<AIUserInfo> list = netData.getData() == null ? null : netData.getData().getRecordList();
                    if (list == null || list.isEmpty()) {
                        getView().showError("暂时没有推荐的人");
                    } else {
                        // Only the first record is used, and any further records in the page are
                        // ignored.
                        getView().setAIData(list.get(0));
                    }
                } else {
                    getView().showError(netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }
}
