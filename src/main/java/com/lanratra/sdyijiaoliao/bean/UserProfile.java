/*
 * Holds one user's profile as plain fields behind getters and setters. No accessor computes,
 * checks or copies anything. The class implements Serializable, so Java serialization can write an
 * instance together with its userDisplayOccasionList, but only if every element in that list is
 * itself serializable. No serialVersionUID is declared, so the runtime derives one from the class
 * shape, and adding, removing or retyping a field changes it. Unset int fields read as 0 and unset
 * object fields as null.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 */

public class UserProfile implements Serializable {
    /**
     * gender is a bare int with no range check, and a profile that never had it set reports 0.
     */
    private int gender;
    /**
     * isRealNameAuth is a String, while isBlacklist and isFriend are ints, so it must be compared
     * as text rather than as a number.
     */
    private String isRealNameAuth;
    private String industryIds;
    /**
     * jId is an int and id is a String; they are separate fields and neither is derived from the
     * other.
     */
    private int jId;
    private String nickName;
    private String mobile;
    private String remark;
    private String headpic;
    /**
     * The setter stores the given list reference, including null, and the getter returns that same
     * reference, so a change made through one holder of the list is seen by every other holder.
     */
    private List<UserDisplayOccasion> userDisplayOccasionList;
    /**
     * skillNames, skillIds, industryNames and industryIds are four independent Strings; nothing
     * here keeps a names string in step with its ids string, so setting one leaves its partner
     * unchanged.
     */
    private String skillNames;
    private String industryNames;
    private String releaseProjNum;
    /**
     * realName and nickName are separate fields; neither falls back to the other when null.
     */
    private String realName;
    private String qrCode;
    private String skillIds;
    private int isBlacklist;
    private int isFriend;
    /**
     * souceType keeps this spelling, and so do its accessors getSouceType and setSouceType.
     */
    private int souceType;
    private String email;
    private int resumeAuditStatus;
    private String id;
    private String position;
    private int publicState;

    public int getIsBlacklist() {
        return isBlacklist;
    }

    public void setIsBlacklist(int isBlacklist) {
        this.isBlacklist = isBlacklist;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getIndustryIds() {
        return industryIds;
    }

    public void setIndustryIds(String industryIds) {
        this.industryIds = industryIds;
    }

    /**
     * The jId accessors keep the field's lowercase j after get and set (getjId, setjId) instead of
     * capitalizing it.
     */
    public int getjId() {
        return jId;
    }

    public void setjId(int jId) {
        this.jId = jId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public List<UserDisplayOccasion> getUserDisplayOccasionList() {
        return userDisplayOccasionList;
    }

    public void setUserDisplayOccasionList(List<UserDisplayOccasion> userDisplayOccasionList) {
        this.userDisplayOccasionList = userDisplayOccasionList;
    }

    public String getSkillNames() {
        return skillNames;
    }

    public void setSkillNames(String skillNames) {
        this.skillNames = skillNames;
    }

    public String getReleaseProjNum() {
        return releaseProjNum;
    }

    public void setReleaseProjNum(String releaseProjNum) {
        this.releaseProjNum = releaseProjNum;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIndustryNames() {
        return industryNames;
    }

    public void setIndustryNames(String industryNames) {
        this.industryNames = industryNames;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getSkillIds() {
        return skillIds;
    }

    public void setSkillIds(String skillIds) {
        this.skillIds = skillIds;
    }

    public String getIsRealNameAuth() {
        return isRealNameAuth;
    }

    public void setIsRealNameAuth(String isRealNameAuth) {
        this.isRealNameAuth = isRealNameAuth;
    }

    public int getSouceType() {
        return souceType;
    }

    public void setSouceType(int souceType) {
        this.souceType = souceType;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getResumeAuditStatus() {
        return resumeAuditStatus;
    }

    public void setResumeAuditStatus(int resumeAuditStatus) {
        this.resumeAuditStatus = resumeAuditStatus;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getPublicState() {
        return publicState;
    }

    public void setPublicState(int publicState) {
        this.publicState = publicState;
    }
}
