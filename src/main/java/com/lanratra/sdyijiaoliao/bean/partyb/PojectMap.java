/*
 * Holds one project's details as plain fields, with getters and setters that neither validate nor
 * convert. proposalNum, communicationProposalNum, satisfiedProposalNum, unsatisfiedProposalNum and
 * notRespondNum are Strings, while inviteNum, hireNum and respondNum are ints, so totals across
 * them need parsing first. Proposal amounts are floats here but Strings in Project, so code
 * copying between the two classes has to convert them. Until set, String fields stay null and
 * number fields stay 0.
 */
package com.lanratra.sdyijiaoliao.bean.partyb;

public class PojectMap {

    private String projName;
    private String projId;
    /**
     * releaseTime is a long, unlike the String createTime in PartyBTeamEntity; nothing here states
     * its unit.
     */
    private long releaseTime;
    /**
     * These counts are Strings, so adding two of them with + concatenates: "3" + "4" gives "34"
     * unless each is parsed to an int first.
     */
    private String communicationProposalNum;
    private String satisfiedProposalNum;
    private String unsatisfiedProposalNum;
    /**
     * The amounts are floats, which keep about seven significant digits, so a value such as
     * 12345678.9 is stored as 12345679.
     */
    private float proposalAvgAmount;
    private float proposalMinAmount;
    private float proposalMaxAmount;
    /**
     * inviteNum is an int like hireNum and respondNum, so an unset count reads as 0, unlike the
     * String counts above, which read as null.
     */
    private int inviteNum;
    private String notRespondNum;
    private int hireNum;
    private String projDesc;
    /**
     * Industry ids and names are held as separate String pairs for a first and a second level.
     * Nothing here keeps an id matched to its name, so updating one means updating its partner
     * too.
     */
    private String projFirstIndustryId;
    private String projFirstIndustryName;
    private String projSecondIndustryId;
    private String projSecondIndustryName;
    private int paymentType;
    /**
     * skillIds is one String and skillName holds the names; the two are set independently.
     */
    private String skillIds;
    private String skillName;
    private String projStage;
    /**
     * englishLevel is an int, so an unset level reads as 0.
     */
    private int englishLevel;
    private int projType;
    /**
     * milestoneProjBudget is an int here but a long in Project. Copying from Project into this
     * field needs a narrowing cast, which changes any value above 2147483647.
     */
    private int milestoneProjBudget;
    private int milestoneProjPartybLevel;
    private String needSeveral;
    /**
     * needSeveral is a String rather than a number, so callers compare or parse it as text.
     */
    private String proposalNum;
    private int respondNum;
    /**
     * The three question slots are independent Strings, and any slot never set stays null.
     */
    private String projQuestion1;
    private String projQuestion2;
    private String projQuestion3;
    /**
     * projIsProposalLatter is a String, not a boolean, so checks on it compare text.
     */
    private String projIsProposalLatter;
    /**
     * releaseUserId and createrId are separate Strings, and nothing here requires them to hold the
     * same value.
     */
    private String releaseUserId;
    private int partybType;
    private String invite;
    private String position;
    private String createrId;

    /**
     * isPublic is an int rather than a boolean. Its accessors are getIsPublic and setIsPublic, and
     * it reads as 0 when unset.
     */
    private int isPublic;
    /**
     * hourProjDuration and hourProjTimeRequirement are ints that read as 0 when never set.
     */
    private int hourProjDuration;
    private int hourProjTimeRequirement;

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

    public int getRespondNum() {
        return respondNum;
    }

    public void setRespondNum(int respondNum) {
        this.respondNum = respondNum;
    }

    public String getProjIsProposalLatter() {
        return projIsProposalLatter;
    }

    public void setProjIsProposalLatter(String projIsProposalLatter) {
        this.projIsProposalLatter = projIsProposalLatter;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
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

    public float getProposalMinAmount() {
        return proposalMinAmount;
    }

    /**
     * Setting one amount does not check it against the others; min, avg and max are stored
     * independently, so min ≤ avg ≤ max holds only if callers keep it.
     */
    public void setProposalMinAmount(float proposalMinAmount) {
        this.proposalMinAmount = proposalMinAmount;
    }

    public int getHireNum() {
        return hireNum;
    }

    public void setHireNum(int hireNum) {
        this.hireNum = hireNum;
    }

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

    public float getProposalAvgAmount() {
        return proposalAvgAmount;
    }

    /**
     * The average is stored as given; nothing here derives it from the min and max amounts or from
     * proposalNum.
     */
    public void setProposalAvgAmount(float proposalAvgAmount) {
        this.proposalAvgAmount = proposalAvgAmount;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public String getNeedSeveral() {
        return needSeveral;
    }

    public void setNeedSeveral(String needSeveral) {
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

    public float getProposalMaxAmount() {
        return proposalMaxAmount;
    }

    public void setProposalMaxAmount(float proposalMaxAmount) {
        this.proposalMaxAmount = proposalMaxAmount;
    }

    public String getReleaseUserId() {
        return releaseUserId;
    }

    public void setReleaseUserId(String releaseUserId) {
        this.releaseUserId = releaseUserId;
    }

    public int getMilestoneProjBudget() {
        return milestoneProjBudget;
    }

    public void setMilestoneProjBudget(int milestoneProjBudget) {
        this.milestoneProjBudget = milestoneProjBudget;
    }

    /**
     * Returns the stored String as is, which is null if setProposalNum was never called.
     */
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
}
