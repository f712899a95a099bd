/*
 * Holds one comment on a circle post as plain properties: the writer (id, name, avatar), the user
 * it answers, the post it belongs to (displayId) and the comment text (responseDescription). It is
 * Serializable, so comments can travel with their post in an Intent or Bundle. Every field except
 * fromUserHeadpic has a setter, so code that builds a comment by hand cannot give it an avatar;
 * only parsing that writes fields directly, as Gson does, fills it.
 */
package com.lanratra.sdyijiaoliao.community.bean;

import java.io.Serializable;

/**
 * One comment on a post (server key discuss[]). toUserName is set only for a reply to someone.
 */
public class CommentItem implements Serializable {

    private String id;
    private String fromUserId;
    private String fromUserName;
    private String fromUserHeadpic;
    private String toUserId;
    private String toUserName;
    private String displayId;
    private String responseDescription;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    /**
     * There is no matching setter; the value is whatever the parser put in the field, or null.
     */
    public String getFromUserHeadpic() {
        return fromUserHeadpic;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }
}
