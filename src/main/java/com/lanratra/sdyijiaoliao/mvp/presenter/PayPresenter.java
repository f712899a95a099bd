/*
 * Backs the payment screen with two models: UserAcountModel supplies the user's account data, and
 * PayModel creates orders. The account reply is parsed into UserAccount for initAccountInfo. Both
 * order methods hand the raw response string and the chargeType to initPayData. Only
 * createMilestoneOrder first checks for code "10000" and routes other codes to showError.
 * Transport failures from any call go to showError.
 */
package com.lanratra.sdyijiaoliao.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserAccount;
import com.lanratra.sdyijiaoliao.mvp.modle.PayModel;
import com.lanratra.sdyijiaoliao.mvp.view.IPayVIew;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;

public class PayPresenter extends BasePresenter<IPayVIew> {

    /**
     * Both models are created with the presenter and reused for every call; they hold no per-call
     * state here.
     */
    UserAcountModel userAcountModel = new UserAcountModel();
    PayModel payModel = new PayModel();

    /**
     * 获取账户信息
     */
    public void getUserAccountInfo() {
        // Takes no user id; the model reads it from the app's stored login via Utils.
        userAcountModel.getUserAccountInfo(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                NetData<UserAccount> netData = gson.fromJson(result, new TypeToken<NetData<UserAccount>>() {
                }.getType());

                // The view gets account data only on code "10000"; otherwise it gets the server
                // message.
                if ("10000".equals(netData.getCode())) {
                    UserAccount userAccount = netData.getData();
                    getView().initAccountInfo(userAccount);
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
     * 生成订单
     */
    public void createContractDirect(float amount, int duration, String title,
                                     String description,
                                     final int chargeType,
                                     float unitPrice,
                                     int quantity,
                                     String address,
                                     String startDate,
                                     String endDate,
                                     String remark,
                                     String sellerId,
                                     String buyerId,
                                     boolean isPublic

    ) {

        // Every argument is passed through unchanged, and chargeType is kept final so the callback
        // can return it with the result.
        payModel.createContractDirect(getContext(), amount,
                duration,
                title,
                description,
                chargeType,
                unitPrice,
                quantity,
                address,
                startDate,
                endDate,
                remark,
                sellerId,
                buyerId,
                isPublic, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {

                        // The response is not parsed here; the view gets the raw JSON string
                        // whatever code it holds.
                        getView().initPayData(result, chargeType);


                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        getView().showError(errorMsg);

                    }
                });
    }


    public void createMilestoneOrder(float amount, int duration, String title,
                                     String description,
                                     final int chargeType,
                                     float unitPrice,
                                     int quantity,
                                     String address,
                                     String startDate,
                                     String endDate,
                                     String remark,
                                     String sellerId,
                                     String buyerId,
                                     String projectId,
                                     String milestoneId,
                                     boolean isPublic

    ) {

        payModel.createMilestoneOrder(getContext(), amount,
                duration,
                title,
                description,
                chargeType,
                unitPrice,
                quantity,
                address,
                startDate,
                endDate,
                remark,
                buyerId,
                projectId,
                sellerId,
                milestoneId,
                isPublic, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        Gson gson = new Gson();
                        // Parsed as Object only to read the code and message; the view still
                        // receives the unparsed string.
                        NetData<Object> netData = gson.fromJson(result, new TypeToken<NetData<Object>>() {
                        }.getType());

                        if ("10000".equals(netData.getCode())) {

                            // The raw result is passed on, so initPayData must parse the order
                            // data itself, together with chargeType.
                            getView().initPayData(result, chargeType);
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
