/*
 * Holds one like on a circle post as plain get/set properties: the like's own id, the post it
 * belongs to (displayId), the user who gave it and the user it is addressed to. It is
 * Serializable, so the likes of a post can travel with it in an Intent or Bundle.
 */
package com.lanratra.sdyijiaoliao.community.bean;

import java.io.Serializable;

/**
 * One like on a post (server key like[]).
 */
public class FavortItem implements Serializable {

    /**
     * The like's own id, separate from displayId, which points at the post.
     */
    private String id;
    private String displayId;
    private String fromUserId;
    private String fromUserName;
    private String toUserId;
    private String toUserName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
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
}
