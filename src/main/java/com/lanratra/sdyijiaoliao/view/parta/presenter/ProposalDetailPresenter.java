/*
 * Backs the party A proposal detail screen with three independent requests: the proposal detail,
 * accepting a bid, and the evaluations of whoever joined. Each reply is parsed with Gson into a
 * NetData envelope; code "10000" routes the data or a success signal to IProposalDetailView, while
 * any other code or a failed request routes a message to showError. Only the detail load shows and
 * hides a loading indicator; the other two run without one.
 */
package com.lanratra.sdyijiaoliao.view.parta.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.EvaluateItem;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.bean.ProposalDetailPartAData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.main.model.EvalutionModel;
import com.lanratra.sdyijiaoliao.view.parta.model.ProposalDetailModel;
import com.lanratra.sdyijiaoliao.view.parta.view.IProposalDetailView;

/**
 * 甲方看到的提案详情
 */
public class ProposalDetailPresenter extends BasePresenter<IProposalDetailView> {

    /**
     * Both models are created once in the constructor and reused for every request.
     */
    ProposalDetailModel proposalDetailModel;

    EvalutionModel evalutionModel;

    public ProposalDetailPresenter() {
        proposalDetailModel = new ProposalDetailModel();
        evalutionModel = new EvalutionModel();
    }


    /**
     * Loading shows with empty text; hideLoading runs at the top of both callbacks so it clears
     * even when the code is not "10000".
     */
    public void getProposalDetail(String proposalId) {
        getView().showLoading("");
        proposalDetailModel.findProposalDetailForPartyA(getContext(), proposalId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                getView().hideLoading();
                Gson gson = new Gson();
                NetData<ProposalDetailPartAData> data = gson.fromJson(result, new TypeToken<NetData<ProposalDetailPartAData>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    ProposalDetailPartAData proposalDetailPartAData = data.getData();
                    getView().initData(proposalDetailPartAData);
                } else {
                    getView().showError(data.getMsg());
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
     * Accepts bidId on proposalId; nothing from the reply beyond its code and message is used.
     */
    public void acceptBids(String proposalId, String bidId) {
        proposalDetailModel.acceptBids(getContext(), proposalId, bidId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                NetData<Object> data = gson.fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    // The success text comes from the accept_successful string resource and goes
                    // through showError, the view's message path, before acceptBidsSuccess lets
                    // the view react to the accepted bid.
                    getView().showError(getContext().getResources().getString(R.string.accept_successful));
                    getView().acceptBidsSuccess();
                } else {
                    getView().showError(data.getMsg());
                }
            }


            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }


    /**
     * 获取评价
     */
    public void getEvalutions(String joinId, int type) {
        // type picks the endpoint: 1 asks for a person's evaluations and 2 for a team's; any other
        // value matches no case, sends no request, and leaves the view without any callback.
        switch (type) {
            // Uses the same fixed arguments "1", "2", "1" as the person detail screen's evaluation
            // request, with joinId in the id position.
            case 1:
                //判断获得的是个人评价还是团队评价
                //获取个人评价
                evalutionModel.getEvalution(getContext(), joinId, "1","2", "1", new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        Gson gson = new Gson();
                        NetData<PageDivideData<EvaluateItem>> data = gson.fromJson(result, new TypeToken<NetData<PageDivideData<EvaluateItem>>>() {
                        }.getType());
                        if ("10000".equals(data.getCode())) {
                            // Only the list from the paged payload reaches initEvalution; both
                            // cases parse the same NetData<PageDivideData<EvaluateItem>> shape, so
                            // the view cannot tell which endpoint answered.
                            getView().initEvalution(data.getData().getList());
                        } else {
                            getView().showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        getView().showError(errorMsg);
                    }
                });
                break;
            // The team endpoint takes one fewer fixed argument, "2" and "1", after joinId.
            case 2:
                //获取团队评价
                evalutionModel.getTeamEvaluation(getContext(), joinId, "2", "1", new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        Gson gson = new Gson();
                        NetData<PageDivideData<EvaluateItem>> data = gson.fromJson(result, new TypeToken<NetData<PageDivideData<EvaluateItem>>>() {
                        }.getType());
                        if ("10000".equals(data.getCode())) {
                            getView().initEvalution(data.getData().getList());
                        } else {
                            getView().showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        getView().showError(errorMsg);
                    }
                });
                break;
        }

    }
}
