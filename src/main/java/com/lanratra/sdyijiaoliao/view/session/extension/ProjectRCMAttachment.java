/*
 * Project recommendation attachment in the envelope format with type 10, carrying a content string
 * and a team id inside data.
 */
package com.lanratra.sdyijiaoliao.view.session.extension;

import com.alibaba.fastjson.JSONObject;

public class ProjectRCMAttachment extends CustomAttachment {

    private static final String KEY_CONTENT = "content";
    /**
     * The JSON key is lowercase teamid, unlike the field; parseData and packData both use this
     * constant, so changing it stops stored messages from being read.
     */
    private static final String KEY_TEAMID = "teamid";

    private String content;
    private String teamId;

    public ProjectRCMAttachment() {
        super(CustomAttachmentType.RecmmandProject);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.getString(KEY_CONTENT);
        teamId = data.getString(KEY_TEAMID);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CONTENT,content);
        data.put(KEY_TEAMID,teamId);
        return data;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamId() {
        return teamId;
    }
}
