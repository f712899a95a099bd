/*
 * Read-only member record that links its own id, the groupId and the member's user id. It also
 * holds display fields, an int role, the share as the string stockRight and an int stockStatus.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * A member of a work group with the share (stockRight, percent) given to them.
 */
public class WorkGroupMemberInfo {

    private String id;
    private String groupId;
    private String memberUserId;
    private String nickName;
    private String headpic;
    private int role;
    /**
     * Kept as a string, so it must be parsed before any percent arithmetic; for example, "25"
     * becomes 25 out of 100.
     */
    private String stockRight;
    private int stockStatus;

    public String getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMemberUserId() {
        return memberUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadpic() {
        return headpic;
    }

    public int getRole() {
        return role;
    }

    public String getStockRight() {
        return stockRight;
    }

    public int getStockStatus() {
        return stockStatus;
    }
}
