/*
 * Describes one person's profile as a Serializable bean, with a nested Charge pair giving a
 * minimum and maximum amount. Accessors only store and return fields; nothing checks that gte is
 * at most lte, that times are set, or that ids are non-empty. Charge is a non-static inner class,
 * so it must be created through an existing PesonnelBean, and serializing it also writes that
 * enclosing bean.
 */
package com.lanratra.sdyijiaoliao.bean.partya;

import java.io.Serializable;

public class PesonnelBean implements Serializable {

    private String firstIndustries;
    private long finishProjectTime;//完成项目时间
    private String jid;
    private String nickName;
    private String jobTitle;
    private String mobile;
    /**
     * As a float it keeps about 7 significant digits, so 1234567.89 is stored as 1234567.875.
     */
    private float totalMoney;
    /**
     * finishProjectTime and lastProjectTime are separate longs; neither setter updates the other,
     * and both read 0 until set.
     */
    private long lastProjectTime;
    private String selfIntroduction;
    private String ownerId;//创建人Id
    private String headpic;
    private String skills;
    /**
     * id, jid and ownerId are independent Strings; no code here derives one from another.
     */
    private String id;
    /**
     * userType and authType are ints with no constants defining their values; both default to 0.
     */
    private int userType;
    private int authType;
    private Charge charge;

    /**
     * The range bounds are stored as given; if gte exceeds lte, for example 500 and 100, both are
     * kept unchanged.
     */
    public class Charge implements Serializable {

        private float gte;//最小金额
        private float lte;//最大金额


        public float getGte() {
            return gte;
        }

        public void setGte(float gte) {
            this.gte = gte;
        }

        public float getLte() {
            return lte;
        }

        public void setLte(float lte) {
            this.lte = lte;
        }
    }

    /**
     * Declared after the Charge class but ordinary instance fields like the rest, null until set.
     */
    private String secoundIndustries;
    private String vidioUrl;


    public String getVidioUrl() {
        return vidioUrl;
    }

    public void setVidioUrl(String vidioUrl) {
        this.vidioUrl = vidioUrl;
    }

    public String getSecoundIndustries() {
        return secoundIndustries;
    }

    public void setSecoundIndustries(String secoundIndustries) {
        this.secoundIndustries = secoundIndustries;
    }

    /**
     * Returns the stored Charge itself, so changing its bounds through the result also changes
     * this bean.
     */
    public Charge getCharge() {
        return charge;
    }

    public void setCharge(Charge charge) {
        this.charge = charge;
    }

    public String getFirstIndustries() {
        return firstIndustries;
    }

    public void setFirstIndustries(String firstIndustries) {
        this.firstIndustries = firstIndustries;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    public long getLastProjectTime() {
        return lastProjectTime;
    }

    public void setLastProjectTime(long lastProjectTime) {
        this.lastProjectTime = lastProjectTime;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public void setSelfIntroduction(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getSkills() {
        return skills;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public long getFinishProjectTime() {
        return finishProjectTime;
    }

    public void setFinishProjectTime(long finishProjectTime) {
        this.finishProjectTime = finishProjectTime;
    }
}
