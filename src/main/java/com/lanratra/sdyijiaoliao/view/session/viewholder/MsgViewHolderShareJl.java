/*
 * Renders a chat message card for a shared project or person and opens the matching detail screen
 * when the card is tapped. The chat adapter first calls inflateContentView to look up the views in
 * msg_share_jl, then bindContentView for each message to fill them from the message's
 * ShareJlProjectAndPersonAttachment. bindContentView also stores the attachment and its redirect
 * type in fields, and onItemClick reads those fields. A tap therefore acts on whichever message
 * was bound last.
 */
package com.lanratra.sdyijiaoliao.view.session.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ShareObject;
import com.lanratra.sdyijiaoliao.utils.JLActivityManager;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.view.partb.GroupInfoActivity;
import com.lanratra.sdyijiaoliao.view.partb.PersonDetailActivity;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.ProjectDetailForPartyBActivity;
import com.lanratra.sdyijiaoliao.view.session.extension.ShareJlProjectAndPersonAttachment;

/**
 * Description 分享项目布局
 **/
public class MsgViewHolderShareJl extends MsgViewHolderBase {

    private LinearLayout share_jl_rootview;     //root view
    private TextView tv_title;                  // 名称
    private TextView tv_desc;                   // 描述
    private TextView tv_type1;                  // 类型1
    private TextView tv_type2;                  // 类型2
    private TextView tv_type3;                  // 预算
    private LinearLayout tv_type_layout;

    /**
     * Set on every bind; onItemClick reads it, so it is only valid after bindContentView has run.
     */
    ShareJlProjectAndPersonAttachment attachment;

    /**
     * Redirect type of the bound attachment. It decides both the card layout and the tap target.
     * Any value other than the person or project constants gets neither.
     */
    int shareDataType;

    public MsgViewHolderShareJl(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes this holder is only used for messages whose attachment is a
        // ShareJlProjectAndPersonAttachment; any other attachment type throws ClassCastException.
        attachment = (ShareJlProjectAndPersonAttachment) message.getAttachment();
        shareDataType = attachment.getRedirectType();
        // Person cards hide the middle row of type labels and prefix the description with "简介".
        // Project cards show that row and prefix it with "描述".
        if (shareDataType == ShareObject.SHARE_JL_DATA_TYPE_PERSON) {
            tv_type_layout.setVisibility(View.GONE);
            tv_desc.setText("简介：" + attachment.getProDesc());
        } else if (shareDataType == ShareObject.SHARE_JL_DATA_TYPE_PROJECT) {
            tv_type_layout.setVisibility(View.VISIBLE);
            tv_type1.setText(attachment.getFxType());
            tv_type2.setText(attachment.getFxLevel());
            // The budget label is hidden, not left blank, when the amount is null or "". Setting
            // visibility in both branches matters because views are recycled: a card bound earlier
            // with a budget must not keep showing it.
            if (TextUtils.isEmpty(attachment.getFxMoney())) {
                tv_type3.setVisibility(View.GONE);
            } else {
                tv_type3.setVisibility(View.VISIBLE);
                tv_type3.setText("预算：" + attachment.getFxMoney());
            }
            tv_desc.setText("描述：" + attachment.getProDesc());
        }

        // The title is set for every redirect type, including ones that match neither branch
        // above.
        tv_title.setText(attachment.getProjName());

    }

    @Override
    protected void inflateContentView() {

        share_jl_rootview = (LinearLayout) view.findViewById(R.id.share_jl_rootview);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_type1 = (TextView) view.findViewById(R.id.type1_tv);
        tv_type2 = (TextView) view.findViewById(R.id.type2_tv);
        tv_type3 = (TextView) view.findViewById(R.id.type3_tv);
        tv_type_layout = (LinearLayout) view.findViewById(R.id.middle_type_layout);

        // The title is made bold once here, not on every bind.
        TextViewPaintUtil.setTVBold(tv_title);
    }

    @Override
    protected boolean isShowHeadImage() {
        return true;
    }

    @Override
    protected void onItemClick() {
        // 如果类型为30（分享项目），则跳转到项目详情页面
        if (shareDataType == ShareObject.SHARE_JL_DATA_TYPE_PROJECT) {
            // The project screen is opened from JLActivityManager's last activity rather than from
            // this holder's context, with the attachment's project id and a fixed mode value of 1.
            ProjectDetailForPartyBActivity.start(JLActivityManager.getLastActivity(), attachment.getProjId(), 1);
        }
        else if (shareDataType == ShareObject.SHARE_JL_DATA_TYPE_PERSON) {
            Intent intent;
            // 判断为个人还是团队
            if (attachment.getFxteamTrue() == 0) {
                intent = new Intent(JLActivityManager.getLastActivity(), PersonDetailActivity.class);
                intent.putExtra("startyType", 3);
            } else {
                intent = new Intent(JLActivityManager.getLastActivity(), GroupInfoActivity.class);
            }
            // For person and team shares the project-id field carries the target user or group id,
            // passed under "userId".
            intent.putExtra("userId", attachment.getProjId());
            JLActivityManager.getLastActivity().startActivity(intent);
        }
    }

    @Override
    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    @Override
    protected int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_share_jl;
    }
}
