/*
 * Salary-edit callbacks: one receives ServiceFee data for the first-edit amount, the other reports
 * a successful quote change.
 */
package com.lanratra.sdyijiaoliao.view.partb.view;

import com.lanratra.sdyijiaoliao.bean.ServiceFee;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IEditSalaryView extends BaseView {
    /**
     * 获取首次编辑金额
     * @param data
     */
    void setServicePercent(ServiceFee data);


    /**
     * 修改报价成功
     */
    void modifySuccess();
}
