/*
 * View contract for payment: reports success, shows UserAccount details, and receives order info
 * with a result code.
 */
package com.lanratra.sdyijiaoliao.mvp.view;

import com.lanratra.sdyijiaoliao.bean.UserAccount;

public interface IPayVIew extends BaseView{
    void paySuccessful();

    void initAccountInfo(UserAccount userAccount);

    void initPayData(String orderInfo, int resultCode);
}
