/*
 * Plain data holder for one blacklist entry: the owning user id, the target user's id and name,
 * the entry's own id, its creation time, and two integer type codes. Every field has a plain
 * getter and setter with no logic. Of these fields, BlackListAdapter reads only targetUserName.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.model;

public class BlackListItemModel {

    /**
     * Kept as the String it was set to; nothing here parses it into a date.
     */
    private String createTime;
    private String targetUserId;
    private String id;
    private int operatorType;
    private String userId;
    private int relationType;
    private String targetUserName;

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
