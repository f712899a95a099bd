package com.lanratra.sdyijiaoliao.community.bean;

/**
 * Target of the comment input bar: which post (index and id), which comment is answered, and the
 * user the comment goes to. replyUser is never null; for a public comment its id is "".
 */
public class CommentConfig {

    public enum Type {
        PUBLIC, REPLY
    }

    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    public User replyUser;
    public String displayId;
}
