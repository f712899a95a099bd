/*
 * Callbacks a refund screen implements to receive loaded milestones, a refund submission result as
 * an untyped Object, and an existing refund's details.
 */
package com.lanratra.sdyijiaoliao.view.parta.view;

import com.lanratra.sdyijiaoliao.mvp.view.BaseView;
import com.lanratra.sdyijiaoliao.view.parta.model.MileStoneListModel;
import com.lanratra.sdyijiaoliao.view.parta.model.RefundModel;

import java.util.List;

public interface IApplyRefundView extends BaseView {

    void getMileStoneSuccess(List<MileStoneListModel> list);

    void submitRefundSuccess(Object object);

    void getRefundDetail(RefundModel refundModel);
}
