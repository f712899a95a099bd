/*
 * Attachment for type 2 (SnapChat), built on the SDK's FileAttachment. It reads its inherited
 * path, md5, url and size fields from the data part of a type 2 envelope and writes them back to
 * it.
 */
package com.lanratra.sdyijiaoliao.view.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

public class SnapChatAttachment extends FileAttachment {

    private static final String KEY_PATH = "path";
    private static final String KEY_URL = "url";
    private static final String KEY_SIZE = "size";
    private static final String KEY_MD5 = "md5";

    public SnapChatAttachment() {
        super();
    }

    public SnapChatAttachment(JSONObject data) {
        load(data);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        try {
            // The local path is kept only when not sending, that is for the local copy. md5 is
            // added only when non-empty, while url and size are always written.
            if (!send && !TextUtils.isEmpty(path)) {
                data.put(KEY_PATH, path);
            }

            if (!TextUtils.isEmpty(md5)) {
                data.put(KEY_MD5, md5);
            }

            data.put(KEY_URL, url);
            data.put(KEY_SIZE, size);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return CustomAttachParser.packData(CustomAttachmentType.SnapChat, data);
    }

    private void load(JSONObject data) {
        path = data.getString(KEY_PATH);
        md5 = data.getString(KEY_MD5);
        url = data.getString(KEY_URL);

        // A missing size becomes 0; the other keys become null when absent.
        if (data.containsKey(KEY_SIZE)) {
            size = data.getLong(KEY_SIZE);
        } else {
            size = 0;
        }
    }
}
