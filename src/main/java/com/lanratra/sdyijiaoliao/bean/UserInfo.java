/*
 * Read-only profile of the logged-in user: twenty fields and no setters, so its values come only
 * from reflective mapping. Several of the fields are packed strings or int flags that callers must
 * decode themselves.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * The logged-in user as findUserInfo replies it. industryIds/industryNames are "id==name####id==name"; skillIds/skillNames are comma separated; gender 0 is female; isRealNameAuth 1 is verified; resumeAuditStatus 2 is approved.
 */
public class UserInfo {

    private String id;
    /**
     * The getter is getjId, which keeps the lowercase j after get.
     */
    private String jId;
    private String nickName;
    private String headpic;
    /**
     * An int, so an absent gender reads as 0, the same value that means female.
     */
    private int gender;
    private String position;
    private String email;
    private String remark;
    private String mobile;
    /**
     * To decode, split on "####" into pairs and then each pair on "==". For example,
     * "1==A####2==B" gives ids 1 and 2 with names A and B.
     */
    private String industryIds;
    private String industryNames;
    /**
     * For example, "4,9" splits on the comma into the two skill ids 4 and 9.
     */
    private String skillIds;
    private String skillNames;
    /**
     * The coordinates are kept as strings and must be parsed before any numeric use.
     */
    private String latitude;
    private String longitude;
    private String qrCode;
    private String realName;
    /**
     * These ints default to 0, so a missing value reads as not verified and, because 0 is not 2,
     * as not approved.
     */
    private int isRealNameAuth;
    private int isBindBank;
    private int resumeAuditStatus;

    public String getId() {
        return id;
    }

    public String getjId() {
        return jId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadpic() {
        return headpic;
    }

    public int getGender() {
        return gender;
    }

    public String getPosition() {
        return position;
    }

    public String getEmail() {
        return email;
    }

    public String getRemark() {
        return remark;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIndustryIds() {
        return industryIds;
    }

    public String getIndustryNames() {
        return industryNames;
    }

    public String getSkillIds() {
        return skillIds;
    }

    public String getSkillNames() {
        return skillNames;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getRealName() {
        return realName;
    }

    public int getIsRealNameAuth() {
        return isRealNameAuth;
    }

    public int getIsBindBank() {
        return isBindBank;
    }

    public int getResumeAuditStatus() {
        return resumeAuditStatus;
    }
}
