/*
 * Callbacks for a bid detail screen: the detail data, its evaluation list, and a no-argument
 * notice that accepting the bid succeeded.
 */
package com.lanratra.sdyijiaoliao.view.parta.view;

import com.lanratra.sdyijiaoliao.bean.EvaluateItem;
import com.lanratra.sdyijiaoliao.bean.ProposalDetailPartAData;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

public interface IProposalDetailView extends BaseView {
    void initData(ProposalDetailPartAData  data);//投标详情

    /**
     * 初始化评价
     *
     */
    void initEvalution(List<EvaluateItem> evaluates);
    void acceptBidsSuccess();
}
