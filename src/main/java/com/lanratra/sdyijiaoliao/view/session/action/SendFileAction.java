/*
 * Lets the user pick files from the app's file browser and sends each choice into the current
 * session as a file message. onClick starts the browser for a result, and onActivityResult walks
 * the returned list, building one message per item from either a local File or an already uploaded
 * network file. Network files skip uploading: they get a FileAttachment that already carries the
 * remote URL, on a message built by createNetFileMessage.
 */
package com.lanratra.sdyijiaoliao.view.session.action;

import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.c_2;
import com.netease.nimlib.q.a;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.t.p;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.file.activity.JLFileBrowserActivity;
import com.lanratra.sdyijiaoliao.view.file.adapter.FileBrowserAdapter;
import com.lanratra.sdyijiaoliao.view.file.model.CommunicatedFileModel;

import java.io.File;
import java.util.List;

public class SendFileAction extends BaseAction {
    // 请求码
    private static final int REQUEST_CODE_FILE = 3;

    public SendFileAction() {
        super(R.drawable.message_plus_file_selector, R.string.input_panel_file);
    }

    private void chooseFile() {
        JLFileBrowserActivity.startActivityForResult(getActivity(), makeRequestCode(REQUEST_CODE_FILE));
    }

    @Override
    public void onClick() {
        chooseFile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for this request that carry data are handled; the chosen items arrive as a
        // serializable list under "choose_files".
        if (requestCode == REQUEST_CODE_FILE && data != null) {
            List<FileBrowserAdapter.FileManagerItem> list = (List) data
                    .getSerializableExtra("choose_files");

            for (FileBrowserAdapter.FileManagerItem item : list) {

                // 本地文件
                if (item.getType() == 0) {
                    File file = (File) item.getT();
                    IMMessage message = MessageBuilder.createFileMessage(getAccount(), getSessionType(), file,
                            file.getName());

                    sendMessage(message);
                } else if (item.getType() == 1) {
                    CommunicatedFileModel.NetFileModel cloubFileAttachment = (CommunicatedFileModel.NetFileModel) item.getT();

                    FileAttachment attachment = new FileAttachment();

                    attachment.setSize(cloubFileAttachment.getSize());
                    attachment.setUrl(cloubFileAttachment.getWyUrl());
                    attachment.setDisplayName(cloubFileAttachment.getName());
                    attachment.setExtension(cloubFileAttachment.getExt());
                    attachment.setNosTokenSceneKey("nim_default_im");

                    IMMessage message = createNetFileMessage(getAccount(), getSessionType());
                    // The attachment is set after the message is built, because
                    // createNetFileMessage returns a message without one.
                    message.setAttachment(attachment);

                    sendMessage(message);
                }
            }

        }
    }

    /**
     * 创建网络文件消息
     *
     * @param sessionId 聊天对象ID
     * @param type      聊天类型
     * @return 创建的消息
     */
    private IMMessage createNetFileMessage(String sessionId, SessionTypeEnum type) {
        a message = new a();
        message.a(p.a());
        message.a(MsgTypeEnum.file.getValue());
        message.b(sessionId);
        message.setFromAccount(c_2.k());
        // Of the values set here, the standard setters mark the message as outgoing and in the
        // sending state, like a freshly built one.
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.sending);
        message.a(type);
        message.b(System.currentTimeMillis());
        return message;
    }
}
