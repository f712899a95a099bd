// Stand-in for the IM UI kit's MsgViewHolderBase (one message row of the chat screen: avatar, sender name
// and a bubble whose content the subclass inflates and binds; under a team message I sent, how many have not
// read it), written from this project's callers.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

/**
 * A row here shows only the avatar, the sender name in team chats, the bubble content and the
 * unread tip. The kit's MsgViewHolderBase also shows the send state: a progress bar while a
 * message is sending and an alert button after a failed send. This stub shows neither.
 */
public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    /** The whole message row (its content views are found in it). */
    protected View view;
    /** The message bound to this row. */
    protected IMMessage message;

    private HeadImageView avatarLeft;
    private HeadImageView avatarRight;
    private TextView nameText;
    private LinearLayout body;
    private FrameLayout contentContainer;
    private TextView ackTip;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** Layout of the bubble content. */
    protected abstract int getContentResId();

    /** Finds the content views in {@link #view}. */
    protected abstract void inflateContentView();

    /** Shows {@link #message} in the content views. */
    protected abstract void bindContentView();

    protected boolean isShowHeadImage() {
        return true;
    }

    protected void onItemClick() {
    }

    protected int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /** Called once for the row view (layout nim_kit_message_item). */
    public final void create(View row) {
        this.view = row;
        this.context = row.getContext();
        avatarLeft = (HeadImageView) row.findViewById(R.id.nim_kit_msg_avatar_left);
        avatarRight = (HeadImageView) row.findViewById(R.id.nim_kit_msg_avatar_right);
        nameText = (TextView) row.findViewById(R.id.nim_kit_msg_name);
        body = (LinearLayout) row.findViewById(R.id.nim_kit_msg_body);
        contentContainer = (FrameLayout) row.findViewById(R.id.nim_kit_msg_content);
        ackTip = (TextView) row.findViewById(R.id.nim_kit_msg_ack);
        ackTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NimUIKitImpl.getMsgAckTipListener() != null && message != null) {
                    NimUIKitImpl.getMsgAckTipListener().onAckTipClick(context, message);
                }
            }
        });
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        View.OnClickListener avatarClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NimUIKitImpl.getContactEventListener() != null && message != null) {
                    NimUIKitImpl.getContactEventListener().onItemClick(context, message.getFromAccount());
                }
            }
        };
        avatarLeft.setOnClickListener(avatarClick);
        avatarRight.setOnClickListener(avatarClick);
        inflateContentView();
    }

    /** Shows a message in the row. */
    public final void bind(IMMessage message) {
        this.message = message;
        boolean received = isReceivedMessage();
        boolean head = isShowHeadImage();
        avatarLeft.setVisibility(head && received ? View.VISIBLE : View.INVISIBLE);
        avatarRight.setVisibility(head && !received ? View.VISIBLE : View.INVISIBLE);
        (received ? avatarLeft : avatarRight).loadBuddyAvatar(message.getFromAccount());
        body.setGravity(received ? Gravity.START : Gravity.END);
        if (received && message.getSessionType() == SessionTypeEnum.Team) {
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(UserInfoHelper.getUserDisplayName(message.getFromAccount()));
        } else {
            nameText.setVisibility(View.GONE);
        }
        int background = received ? leftBackground() : rightBackground();
        if (background != 0) {
            contentContainer.setBackgroundResource(background);
        } else {
            contentContainer.setBackground(null);
        }
        bindContentView();
        bindAckTip();
    }

    /** Team messages I sent ask their members for read receipts: the tip counts who has not read. */
    private void bindAckTip() {
        ackTip.setVisibility(View.GONE);
        if (isReceivedMessage() || message.getSessionType() != SessionTypeEnum.Team
                || message.getStatus() != MsgStatusEnum.success) {
            return;
        }
        final IMMessage bound = message;
        NIMSDK.getTeamService().fetchTeamMessageReceiptDetail(bound).setCallback(new RequestCallback<TeamMsgAckInfo>() {
            @Override
            public void onSuccess(TeamMsgAckInfo info) {
                if (message != bound) {
                    return;
                }
                int unread = info.getUnAckAccountList().size();
                ackTip.setText(unread == 0 ? context.getString(R.string.nim_kit_ack_all_read)
                        : context.getString(R.string.nim_kit_ack_unread, unread));
                ackTip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }
}
