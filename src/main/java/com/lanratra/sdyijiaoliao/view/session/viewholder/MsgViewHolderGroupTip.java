/*
 * Shows a group tip message as plain text with no head image. A tap builds a GroupTipCallback from
 * the attachment's redirect params and type and the message's session id, then opens the detail
 * page that callback chooses.
 */
package com.lanratra.sdyijiaoliao.view.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.session.extension.GroupTipAttachment;
import com.lanratra.sdyijiaoliao.view.session.msgcallback.GroupTipCallback;

/**
 * Description 群提示：显示提示文字，点击后打开其跳转类型对应的页面
 **/
public class MsgViewHolderGroupTip extends MsgViewHolderBase {

    private TextView tv_tip;

    public MsgViewHolderGroupTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_group_tip;
    }

    @Override
    protected void inflateContentView() {
        tv_tip = (TextView) view.findViewById(R.id.tv_group_tip);
    }

    @Override
    protected void bindContentView() {
        // The cast relies on SessionHelper registering this holder for GroupTipAttachment.
        tv_tip.setText(((GroupTipAttachment) message.getAttachment()).getMsg());
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected void onItemClick() {
        GroupTipAttachment attachment = (GroupTipAttachment) message.getAttachment();
        // The attachment is read again at click time, so the tap uses the message bound at that
        // moment.
        new GroupTipCallback(context, attachment.getRedirectParams(), attachment.getRedirectType(),
                message.getSessionId()).startDetailPage();
    }
}
