package com.lanratra.sdyijiaoliao.view.session.view;

import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

/**
 * 群聊会话中按项目/合同状态定制时的视图
 */
public interface IActionStatusView extends BaseView {
}
