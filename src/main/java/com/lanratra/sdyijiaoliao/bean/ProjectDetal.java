/*
 * Holds a project's detail view as mutable state read and written through getters and setters,
 * together with a list of attached file records of the inner type ProFile. Unlike ProjectBean,
 * several coded fields are int and the release time is a long, so they default to 0 rather than
 * null and cannot record an absent value; the other fields are Strings that start as null. No
 * method validates, converts or derives a value, and nothing shown converts between this class and
 * ProjectBean.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

/**
 * A fresh instance has every String field and the file list null and every int or long field 0;
 * for example getPaymentType() returns 0 until setPaymentType is called.
 */
public class ProjectDetal {

    /**
     * The identifier is named projId here while ProjectBean calls it id, so code that matches
     * fields by name will not pair them.
     */
    private String projId;
    private String projName;
    private String projFirstIndustryId;
    private String projFirstIndustryName;
    private String projSecondIndustryId;
    private String projSecondIndustryName;
    private String projDesc;
    /**
     * projType and the other int codes below hold a number with no range check; 0 is both the
     * default and a storable value, so the getter alone cannot show whether a value was ever set.
     */
    private int projType;
    private String projStage;
    private String projQuestion1;
    private String projQuestion2;
    private String projQuestion3;
    private int projIsProposalLatter;
    private String skillIds;
    private String skillName;
    private int isPublic;
    private String invite;
    private int needSeveral;
    private int partybType;
    private String position;
    private int englishLevel;
    private int paymentType;
    /**
     * milestoneProjBudget stays a String even though the level beside it is an int, so budget text
     * is stored exactly as supplied.
     */
    private String milestoneProjBudget;
    private int milestoneProjPartybLevel;
    /**
     * The hourly fields here are int duration and time-requirement codes; this class holds no
     * hourly price range.
     */
    private int hourProjDuration;
    private int hourProjTimeRequirement;
    /**
     * The release time is a long here but text in ProjectBean; it reads 0 before setReleaseTime
     * runs.
     */
    private long releaseTime;
    private String releaseUserId;
    /**
     * The proposal, response, invite and hire counts and the proposal amounts stay Strings here,
     * so they can be null and are not parsed.
     */
    private String proposalNum;
    private String respondNum;
    private String communicationProposalNum;
    private String inviteNum;
    private String notRespondNum;
    private String satisfiedProposalNum;
    private String unsatisfiedProposalNum;
    private String proposalMaxAmount;
    private String proposalMinAmount;
    private String proposalAvgAmount;
    private String hireNum;
    private String createrId;
    /**
     * The file list is held by reference: the list the setter receives is the one the getter
     * returns, and it is null until set.
     */
    private List<ProFile> projFileList;


    /**
     * Getters for int and long fields return copies of the value, so changing the returned number
     * does not touch the object.
     */
    public int getHourProjDuration() {
        return hourProjDuration;
    }

    public void setHourProjDuration(int hourProjDuration) {
        this.hourProjDuration = hourProjDuration;
    }

    public int getHourProjTimeRequirement() {
        return hourProjTimeRequirement;
    }

    public void setHourProjTimeRequirement(int hourProjTimeRequirement) {
        this.hourProjTimeRequirement = hourProjTimeRequirement;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public int getProjType() {
        return projType;
    }

    public void setProjType(int projType) {
        this.projType = projType;
    }

    public String getProjQuestion3() {
        return projQuestion3;
    }

    public void setProjQuestion3(String projQuestion3) {
        this.projQuestion3 = projQuestion3;
    }

    public String getProjFirstIndustryName() {
        return projFirstIndustryName;
    }

    public void setProjFirstIndustryName(String projFirstIndustryName) {
        this.projFirstIndustryName = projFirstIndustryName;
    }

    public String getRespondNum() {
        return respondNum;
    }

    public void setRespondNum(String respondNum) {
        this.respondNum = respondNum;
    }

    /**
     * The accessor pair is named getFileList and setFileList while the field is projFileList, so
     * code that finds properties through getter names sees fileList, and code that reads fields
     * directly sees projFileList.
     */
    public List<ProFile> getFileList() {
        return projFileList;
    }

    /**
     * Stores the given list itself, null included; later changes the caller makes to that list
     * show through getFileList.
     */
    public void setFileList(List<ProFile> projFileList) {
        this.projFileList = projFileList;
    }

    public int getProjIsProposalLatter() {
        return projIsProposalLatter;
    }

    public void setProjIsProposalLatter(int projIsProposalLatter) {
        this.projIsProposalLatter = projIsProposalLatter;
    }

    public String getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(String inviteNum) {
        this.inviteNum = inviteNum;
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

    public int getEnglishLevel() {
        return englishLevel;
    }

    public void setEnglishLevel(int englishLevel) {
        this.englishLevel = englishLevel;
    }

    public String getProjStage() {
        return projStage;
    }

    public void setProjStage(String projStage) {
        this.projStage = projStage;
    }

    public String getSkillIds() {
        return skillIds;
    }

    public void setSkillIds(String skillIds) {
        this.skillIds = skillIds;
    }

    public String getProjSecondIndustryId() {
        return projSecondIndustryId;
    }

    public void setProjSecondIndustryId(String projSecondIndustryId) {
        this.projSecondIndustryId = projSecondIndustryId;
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

    public String getProposalMinAmount() {
        return proposalMinAmount;
    }

    public void setProposalMinAmount(String proposalMinAmount) {
        this.proposalMinAmount = proposalMinAmount;
    }

    public String getHireNum() {
        return hireNum;
    }

    public void setHireNum(String hireNum) {
        this.hireNum = hireNum;
    }

    /**
     * isPublic is an int flag here but a String in ProjectBean; getIsPublic returns 0 until it is
     * set.
     */
    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public String getCommunicationProposalNum() {
        return communicationProposalNum;
    }

    public void setCommunicationProposalNum(String communicationProposalNum) {
        this.communicationProposalNum = communicationProposalNum;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public String getSatisfiedProposalNum() {
        return satisfiedProposalNum;
    }

    public void setSatisfiedProposalNum(String satisfiedProposalNum) {
        this.satisfiedProposalNum = satisfiedProposalNum;
    }

    public int getMilestoneProjPartybLevel() {
        return milestoneProjPartybLevel;
    }

    public void setMilestoneProjPartybLevel(int milestoneProjPartybLevel) {
        this.milestoneProjPartybLevel = milestoneProjPartybLevel;
    }

    public String getProjDesc() {
        return projDesc;
    }

    public void setProjDesc(String projDesc) {
        this.projDesc = projDesc;
    }

    public String getProjFirstIndustryId() {
        return projFirstIndustryId;
    }

    public void setProjFirstIndustryId(String projFirstIndustryId) {
        this.projFirstIndustryId = projFirstIndustryId;
    }

    public String getProposalAvgAmount() {
        return proposalAvgAmount;
    }

    public void setProposalAvgAmount(String proposalAvgAmount) {
        this.proposalAvgAmount = proposalAvgAmount;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public int getNeedSeveral() {
        return needSeveral;
    }

    public void setNeedSeveral(int needSeveral) {
        this.needSeveral = needSeveral;
    }

    public String getNotRespondNum() {
        return notRespondNum;
    }

    public void setNotRespondNum(String notRespondNum) {
        this.notRespondNum = notRespondNum;
    }

    public String getUnsatisfiedProposalNum() {
        return unsatisfiedProposalNum;
    }

    public void setUnsatisfiedProposalNum(String unsatisfiedProposalNum) {
        this.unsatisfiedProposalNum = unsatisfiedProposalNum;
    }

    public String getProposalMaxAmount() {
        return proposalMaxAmount;
    }

    public void setProposalMaxAmount(String proposalMaxAmount) {
        this.proposalMaxAmount = proposalMaxAmount;
    }

    public String getReleaseUserId() {
        return releaseUserId;
    }

    public void setReleaseUserId(String releaseUserId) {
        this.releaseUserId = releaseUserId;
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


    public String getProjSecondIndustryName() {
        return projSecondIndustryName;
    }

    public void setProjSecondIndustryName(String projSecondIndustryName) {
        this.projSecondIndustryName = projSecondIndustryName;
    }

    public int getPartybType() {
        return partybType;
    }

    public void setPartybType(int partybType) {
        this.partybType = partybType;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * ProFile is an inner class, not static, so every instance is tied to an enclosing
     * ProjectDetal and must be created through one, as detail.new ProFile(); plain new ProFile()
     * does not compile from a static context.
     */
    public class ProFile {

        /**
         * Each file record carries its own projId, which nothing here keeps equal to the projId of
         * the enclosing ProjectDetal.
         */
        private String id;
        private String projId;
        private String fileName;
        private String fileUrl;
        /**
         * Creation time as a long, 0 until setCreateTime runs.
         */
        private long createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getProjId() {
            return projId;
        }

        public void setProjId(String projId) {
            this.projId = projId;
        }

        /**
         * Returns the stored creation time as is; no unit or format conversion happens here.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
