/*
 * Single callback that hands the view the service fee for a first quotation, as a boxed Float.
 */
package com.lanratra.sdyijiaoliao.view.partb.view;

import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IMilestoneQuotationView extends BaseView{
    /**
     * 首次报价时设置服务费
     * @param data
     */
    void setServiceFee(Float data);
}
