/*
 * Callbacks that deliver a protocol's detail response and a no-argument withdraw notification.
 */
package com.lanratra.sdyijiaoliao.view.parta.view;

import com.lanratra.sdyijiaoliao.bean.ProtocolDetialRespond;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IProtocalDetailView extends BaseView {
    void initDetail(ProtocolDetialRespond protocolDetialRespond);

    void withDraw();
}
