/*
 * Withdraws a proposal through WithDrawProtcalModel and reports the outcome to an
 * IWithDrawProtocal view. The view shows a loading indicator before the request, and both callback
 * paths hide it. The success path then calls either withdraw() or showError(), and the failure
 * path calls showError().
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.community.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.modle.WithDrawProtcalModel;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.partb.proposal.view.IWithDrawProtocal;

public class WithDrawProposalPresenter extends BasePresenter<IWithDrawProtocal>
{

    /**
     * Created once per presenter and reused for every withdraw request it sends.
     */
    WithDrawProtcalModel protcalModel=new WithDrawProtcalModel();

    public void withdrawProposal (String proposalid, String withdrawReason,String
            reasonText)
    {
        getView().showLoading(getContext().getString(R.string.withdrawing));
        protcalModel.withdrawProposal(getContext(), proposalid,withdrawReason, reasonText,
                new ReqCallBack<String>()
        {
            @Override
            public void onReqSuccess (String result)
            {
                getView().hideLoading();
                Gson gs=new Gson();
                NetData data = gs.fromJson(result, new TypeToken<NetData<Object>>(){}.getType());
                // A response counts as success only when its code equals the string "10000". Any
                // other code passes the server's message to showError instead.
                if("10000".equals(data.getCode()))
                {
                    getView().withdraw();
                }else
                {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed (String errorMsg)
            {
                getView().hideLoading();
                getView().showError(errorMsg);
            }
        });
    }
}
