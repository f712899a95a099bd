/*
 * Carries one project entry as plain fields with getters and setters and no behaviour; each getter
 * returns the value last set or the Java default. Unlike ProjectItem, the duration and budget are
 * Strings here. The class also adds fields such as collectId, collectType, skillName, position and
 * createrId. The two classes are therefore unrelated types, and any mapping between them has to be
 * done field by field.
 */
package com.lanratra.sdyijiaoliao.bean;

public class ProjectItemForB {
    private String projDesc;
    private String projName;
    private int projType;

    private String collectId;

    private int paymentType;

    private String skillName;

    /**
     * An int that defaults to 0 when unset. This class gives its values no meaning and does not
     * tie it to collectId.
     */
    private int collectType;

    private long createTime;

    /**
     * Text rather than the int used in ProjectItem, so an empty or non-numeric value is accepted
     * as is, and any arithmetic requires parsing first.
     */
    private String hourProjDuration;

    /**
     * Text rather than the float used in ProjectItem; this class enforces no format on it.
     */
    private String milestoneProjBudget;

    private int milestoneProjPartybLevel;

    private String proposalNum;

    /**
     * Kept separately from collectId and createrId; the class stores all three independently and
     * checks no relation between them.
     */
    private String id;

    private String position;

    private String createrId;

    public String getProjDesc() {
        return projDesc;
    }

    public void setProjDesc(String projDesc) {
        this.projDesc = projDesc;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public int getProjType() {
        return projType;
    }

    public void setProjType(int projType) {
        this.projType = projType;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getHourProjDuration() {
        return hourProjDuration;
    }

    public void setHourProjDuration(String hourProjDuration) {
        this.hourProjDuration = hourProjDuration;
    }

    public String getMilestoneProjBudget() {
        return milestoneProjBudget;
    }

    public void setMilestoneProjBudget(String milestoneProjBudget) {
        this.milestoneProjBudget = milestoneProjBudget;
    }

    public String getProposalNum() {
        return proposalNum;
    }

    public void setProposalNum(String proposalNum) {
        this.proposalNum = proposalNum;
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

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public int getMilestoneProjPartybLevel() {
        return milestoneProjPartybLevel;
    }

    public void setMilestoneProjPartybLevel(int milestoneProjPartybLevel) {
        this.milestoneProjPartybLevel = milestoneProjPartybLevel;
    }
}
