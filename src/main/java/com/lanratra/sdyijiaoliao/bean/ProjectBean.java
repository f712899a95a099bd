/*
 * Holds one project record as plain mutable state: each private field is read and written only
 * through its own public getter and setter, and no method validates, converts or derives anything.
 * Every field is a String, including counts, amounts and times, so any numeric or time meaning is
 * left to the code that fills and reads the object. Fields start as null and stay null until their
 * setter runs, and the class keeps no rule tying one field to another.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * A new instance from the implicit no-argument constructor has every field null; callers fill it
 * field by field through the setters, in any order.
 */
public class ProjectBean {

    /**
     * Identifier of the record, kept as text; nothing here checks that it is non-null or unique,
     * so two instances may carry the same id.
     */
    private String id;
    private String projName;
    /**
     * The id and name for the first and second industry level are stored independently: setting an
     * id leaves the matching name unchanged, so a caller that changes one must set the other
     * itself to keep them in step.
     */
    private String projFirstIndustryId;
    private String projFirstIndustryName;
    private String projSecondIndustryId;
    private String projSecondIndustryName;
    private String projDesc;
    /**
     * projType, projStage and the other coded settings below are free text here; any value is
     * stored as given, with no check against a set of allowed codes.
     */
    private String projType;
    private String projStage;
    /**
     * The three question fields are independent slots; leaving one null does not shift the others.
     */
    private String projQuestion1;
    private String projQuestion2;
    private String projQuestion3;
    private String projIsProposalLatter;
    /**
     * skillIds and skillName are single strings, so a record with several skills carries them in
     * whatever combined text form the caller chose; the class does not split or join them.
     */
    private String skillIds;
    private String skillName;
    private String isPublic;
    private String invite;
    private String needSeveral;
    private String partybType;
    private String position;
    private String englishLevel;
    /**
     * paymentType sits beside both the milestone fields and the hourly fields below, and nothing
     * in this class clears the set that does not apply, so both sets may hold values at once.
     */
    private String paymentType;
    private String milestoneProjBudget;
    private String milestoneProjPartybLevel;
    /**
     * The hourly price range is two separate strings; the class does not compare them, so a start
     * above the end is kept as given.
     */
    private String hourProjPriceStart;
    private String hourProjPriceEnd;
    private String hourProjDuration;
    private String hourProjTimeRequirement;
    /**
     * status and step can be set to any value in any order; no transition between values is
     * enforced here.
     */
    private String status;
    /**
     * The create, release, update and delete fields each pair a time with a user id, plus a delete
     * reason, all as text; none of them is filled automatically when other setters run.
     */
    private String createTime;
    private String createrId;
    private String releaseTime;
    private String releaseUserId;
    private String updateTime;
    private String updaterId;
    private String deleterId;
    private String deleteTime;
    private String deleteReason;
    private String step;
    /**
     * The proposal, response and invite counters are strings, so arithmetic needs parsing first,
     * and no counter is recomputed when another changes: setting proposalNum to "5" leaves
     * satisfiedProposalNum and unsatisfiedProposalNum as they were.
     */
    private String proposalNum;
    private String respondNum;
    private String communicationProposalNum;
    private String inviteNum;
    private String notRespondNum;
    private String satisfiedProposalNum;
    private String unsatisfiedProposalNum;


    /**
     * The maximum, minimum and average proposal amounts are stored, not computed; the class does
     * not check that the minimum is at most the average and the average at most the maximum.
     */
    private String proposalMaxAmount;
    private String proposalMinAmount;
    private String proposalAvgAmount;
    private String hireNum;
    /**
     * The hire flag is a String like every other field here, not a boolean, and it is read through
     * isHired() rather than a getIsHired() method.
     */
    private String isHired;

    /**
     * Each getter returns the stored reference directly, with no default; a field never set comes
     * back as null.
     */
    public String getId() {
        return id;
    }

    /**
     * Each setter overwrites the field with the given value, null included, and returns void, so
     * setter calls cannot be chained.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public String getProjFirstIndustryId() {
        return projFirstIndustryId;
    }

    public void setProjFirstIndustryId(String projFirstIndustryId) {
        this.projFirstIndustryId = projFirstIndustryId;
    }

    public String getProjFirstIndustryName() {
        return projFirstIndustryName;
    }

    public void setProjFirstIndustryName(String projFirstIndustryName) {
        this.projFirstIndustryName = projFirstIndustryName;
    }

    public String getProjSecondIndustryId() {
        return projSecondIndustryId;
    }

    public void setProjSecondIndustryId(String projSecondIndustryId) {
        this.projSecondIndustryId = projSecondIndustryId;
    }

    public String getProjSecondIndustryName() {
        return projSecondIndustryName;
    }

    public void setProjSecondIndustryName(String projSecondIndustryName) {
        this.projSecondIndustryName = projSecondIndustryName;
    }

    public String getProjDesc() {
        return projDesc;
    }

    public void setProjDesc(String projDesc) {
        this.projDesc = projDesc;
    }

    public String getProjType() {
        return projType;
    }

    public void setProjType(String projType) {
        this.projType = projType;
    }

    public String getProjStage() {
        return projStage;
    }

    public void setProjStage(String projStage) {
        this.projStage = projStage;
    }

    public String getProjQuestion1() {
        return projQuestion1;
    }

    public void setProjQuestion1(String projQuestion1) {
        this.projQuestion1 = projQuestion1;
    }

    public String getProjQuestion2() {
        return projQuestion2;
    }

    public void setProjQuestion2(String projQuestion2) {
        this.projQuestion2 = projQuestion2;
    }

    public String getProjQuestion3() {
        return projQuestion3;
    }

    public void setProjQuestion3(String projQuestion3) {
        this.projQuestion3 = projQuestion3;
    }

    public String getProjIsProposalLatter() {
        return projIsProposalLatter;
    }

    public void setProjIsProposalLatter(String projIsProposalLatter) {
        this.projIsProposalLatter = projIsProposalLatter;
    }

    public String getSkillIds() {
        return skillIds;
    }

    public void setSkillIds(String skillIds) {
        this.skillIds = skillIds;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public String getNeedSeveral() {
        return needSeveral;
    }

    public void setNeedSeveral(String needSeveral) {
        this.needSeveral = needSeveral;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getPartybType() {
        return partybType;
    }

    public void setPartybType(String partybType) {
        this.partybType = partybType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getEnglishLevel() {
        return englishLevel;
    }

    public void setEnglishLevel(String englishLevel) {
        this.englishLevel = englishLevel;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getMilestoneProjBudget() {
        return milestoneProjBudget;
    }

    public void setMilestoneProjBudget(String milestoneProjBudget) {
        this.milestoneProjBudget = milestoneProjBudget;
    }

    public String getMilestoneProjPartybLevel() {
        return milestoneProjPartybLevel;
    }

    public void setMilestoneProjPartybLevel(String milestoneProjPartybLevel) {
        this.milestoneProjPartybLevel = milestoneProjPartybLevel;
    }

    public String getHourProjPriceStart() {
        return hourProjPriceStart;
    }

    public void setHourProjPriceStart(String hourProjPriceStart) {
        this.hourProjPriceStart = hourProjPriceStart;
    }

    public String getHourProjPriceEnd() {
        return hourProjPriceEnd;
    }

    public void setHourProjPriceEnd(String hourProjPriceEnd) {
        this.hourProjPriceEnd = hourProjPriceEnd;
    }

    public String getHourProjDuration() {
        return hourProjDuration;
    }

    public void setHourProjDuration(String hourProjDuration) {
        this.hourProjDuration = hourProjDuration;
    }

    public String getHourProjTimeRequirement() {
        return hourProjTimeRequirement;
    }

    public void setHourProjTimeRequirement(String hourProjTimeRequirement) {
        this.hourProjTimeRequirement = hourProjTimeRequirement;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getReleaseUserId() {
        return releaseUserId;
    }

    public void setReleaseUserId(String releaseUserId) {
        this.releaseUserId = releaseUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdaterId() {
        return updaterId;
    }

    public void setUpdaterId(String updaterId) {
        this.updaterId = updaterId;
    }

    public String getDeleterId() {
        return deleterId;
    }

    public void setDeleterId(String deleterId) {
        this.deleterId = deleterId;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public String getDeleteReason() {
        return deleteReason;
    }

    public void setDeleteReason(String deleteReason) {
        this.deleteReason = deleteReason;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getProposalNum() {
        return proposalNum;
    }

    public void setProposalNum(String proposalNum) {
        this.proposalNum = proposalNum;
    }

    public String getSatisfiedProposalNum() {
        return satisfiedProposalNum;
    }

    public void setSatisfiedProposalNum(String satisfiedProposalNum) {
        this.satisfiedProposalNum = satisfiedProposalNum;
    }

    public String getUnsatisfiedProposalNum() {
        return unsatisfiedProposalNum;
    }

    public void setUnsatisfiedProposalNum(String unsatisfiedProposalNum) {
        this.unsatisfiedProposalNum = unsatisfiedProposalNum;
    }

    public String getCommunicationProposalNum() {
        return communicationProposalNum;
    }

    public void setCommunicationProposalNum(String communicationProposalNum) {
        this.communicationProposalNum = communicationProposalNum;
    }

    public String getHireNum() {
        return hireNum;
    }

    public void setHireNum(String hireNum) {
        this.hireNum = hireNum;
    }

    public String getProposalMaxAmount() {
        return proposalMaxAmount;
    }

    public void setProposalMaxAmount(String proposalMaxAmount) {
        this.proposalMaxAmount = proposalMaxAmount;
    }

    public String getProposalMinAmount() {
        return proposalMinAmount;
    }

    public void setProposalMinAmount(String proposalMinAmount) {
        this.proposalMinAmount = proposalMinAmount;
    }

    public String getProposalAvgAmount() {
        return proposalAvgAmount;
    }

    public void setProposalAvgAmount(String proposalAvgAmount) {
        this.proposalAvgAmount = proposalAvgAmount;
    }

    public String getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(String inviteNum) {
        this.inviteNum = inviteNum;
    }

    public String getNotRespondNum() {
        return notRespondNum;
    }

    public void setNotRespondNum(String notRespondNum) {
        this.notRespondNum = notRespondNum;
    }

    public String getRespondNum() {
        return respondNum;
    }

    public void setRespondNum(String respondNum) {
        this.respondNum = respondNum;
    }

    /**
     * Returns the hire flag exactly as stored, as a String that may be null; comparing it to a
     * text value needs equals rather than ==.
     */
    public String isHired() {
        return isHired;
    }

    /**
     * Writes the isHired field; the parameter is named hired, so the assignment needs no this.
     * prefix because the two names differ.
     */
    public void setHired(String hired) {
        isHired = hired;
    }
}
