/*
 * Privacy screen contract: it takes the user's privacy settings as one PrivacyInfo.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.view;

import com.lanratra.sdyijiaoliao.bean.PrivacyInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IPravicyView extends BaseView {
    //隐私设置
    void setUserSetting(PrivacyInfo info);
}
