/*
 * Confirmation dialog that previews an in-app share to one chat partner or team and sends it as a
 * custom IM message. setShareObject must be called before the confirm button is pressed. It fills
 * the preview and holds the object that onClick turns into a message attachment. An optional
 * listener is told once the send has been issued.
 */
package com.lanratra.sdyijiaoliao.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ShareObject;
import com.lanratra.sdyijiaoliao.view.session.extension.ShareJlProjectAndPersonAttachment;

public class ShareJlDialog extends BaseDialog implements View.OnClickListener {

    TextView nameTv;
    HeadImageView logoIv;
    TextView titleTv;
    TextView contentTv;
    TextView cancelTv;
    TextView submitTv;

    Context mContext;
    ShareObject mShareObject;

    private OnShareDialogSuccess mOnShareDialogSuccess;

    public ShareJlDialog(Context context) {
        super(context);
        // Back key and outside touches are ignored; only cancel or confirm closes it.
        setCancelable(false);
        mContext = context;
        initView();
    }

    /**
     * Fills the header from the session type: a P2P share loads the person's avatar, a Team share
     * loads the team icon by id, and any other type leaves the image as it was.
     */
    public void setShareObject(ShareObject shareObject) {
        mShareObject = shareObject;
        switch (mShareObject.getmSessionTypeEnum()) {
            case P2P:
                logoIv.loadBuddyAvatar(mShareObject.getShareToPersonAccount());
                break;
            case Team:
                logoIv.loadTeamIconByTeam(NimUIKit.getTeamProvider().getTeamById(mShareObject.getShareToPersonAccount()));
                break;
        }

        nameTv.setText(mShareObject.getShareToPersonName());
        titleTv.setText(mShareObject.getShareTitle());
        contentTv.setText(mShareObject.getShareContent());
    }

    private void initView() {
        nameTv = findViewById(R.id.share_jl_name_tv);
        logoIv = findViewById(R.id.share_jl_logo_iv);
        titleTv = findViewById(R.id.share_jl_title);
        contentTv = findViewById(R.id.share_jl_content);
        cancelTv = findViewById(R.id.share_jl_cancel);
        submitTv = findViewById(R.id.share_jl_ok);

        submitTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    protected View getRootView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_jl, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_jl_cancel:
                dismiss();
                break;
            case R.id.share_jl_ok:

                //自定义消息发送
                CustomMessageConfig config = new CustomMessageConfig();
                // The message adds no unread count, is kept in history and is synced to the
                // sender's other devices.
                config.enableUnreadCount = false;
                config.enableHistory = true;
                config.enableSelfSync = true;

                ShareJlProjectAndPersonAttachment attachment = new ShareJlProjectAndPersonAttachment();
                attachment.setProjId(mShareObject.getId());
                attachment.setProjName(mShareObject.getShareTitle());
                attachment.setProDesc(mShareObject.getShareContent());
                //收益数据
                if (mShareObject.getShareDataType() == ShareObject.SHARE_JL_DATA_TYPE_PROJECT) {
                    attachment.setFxType(mShareObject.getShareProjectType1());//分享类型
                    attachment.setFxLevel(mShareObject.getShareProjectType2());//评级
                    attachment.setFxMoney(mShareObject.getShareProjectType3());//佣金
                }

                attachment.setRedirectType(mShareObject.getShareDataType());//跳转类型
                // Maps a person share to 0 and anything else to 1.
                attachment.setFxteamTrue(mShareObject.isSharePerson() ? 0 : 1);//是否是团队分享（0-人员，1-项目）
                attachment.setType(9);

                // Text body is empty; the recipient's side draws the card from the attachment.
                IMMessage message = MessageBuilder.createCustomMessage(mShareObject.getShareToPersonAccount(),
                        mShareObject.getmSessionTypeEnum(),
                        "",
                        attachment, config);

                //发送消息到服务器和本地插入
                NIMClient.getService(MsgService.class).sendMessage(message, false);

                // Called right after sendMessage is issued, not on server confirmation, so it
                // fires even if the send later fails.
                if (mOnShareDialogSuccess != null) {
                    mOnShareDialogSuccess.onShareJlSuccess();
                }
                // The dialog closes whether or not a listener was set.
                dismiss();
                break;
        }
    }

    public void setOnShareDialogSuccess(OnShareDialogSuccess onShareDialogSuccess) {
        mOnShareDialogSuccess = onShareDialogSuccess;
    }

    /**
     * Single callback raised from the confirm path after the message has been handed to the IM
     * service.
     */
    public interface OnShareDialogSuccess {
        void onShareJlSuccess();
    }
}
