/*
 * Holds one project record: name, type, payment mode, skills, creation time, duration or budget,
 * proposal count, industries, id, location, description, creator id and a level value. Each field
 * has a plain getter and setter that pass values through unchanged. Nothing ties the fields
 * together, so callers must choose between hourProjDuration and milestoneProjBudget themselves by
 * reading projType.
 */
package com.lanratra.sdyijiaoliao.bean;

public class RecommandProject {


    /**
     * projName : 项目名称
     * projType ：项目类型  1:按周期类 2：按里程碑类      5:招聘
     * paymentType : 付款方式 1 一次付清  2 分期付款
     * skillName : 擅长技能  JAVA；测试
     * createTime : 创建时间
     * hourProjDuration : 周期时长
     * milestoneProjBudget : 招聘预算
     *      milestoneProjBudget	projType=2 数字符串 从哪到哪
    hourProjDuration	projType=1 数字 小时(time)

     * firstIndustry :第一行业
     * secondIndustry： 第二行业
     * id ：项目ID
     * position：地址
     * projDesc ：描述
     */

    private String projName;
    /**
     * A primitive int, so a record without a type reads 0, which matches none of the codes 1, 2 or
     * 5 above.
     */
    private int projType;
    private int paymentType;
    private String skillName;
    /**
     * Held as a long number rather than text, and an unset value reads 0.
     */
    private long createTime;
    /**
     * Per the key list, this duration applies when projType is 1 and the budget below applies when
     * it is 2. For a type-2 project this int stays 0 unless it is set.
     */
    private int hourProjDuration;
    /**
     * The budget is a String because it holds a range, from one number to another, so it cannot be
     * read as a single amount.
     */
    private String milestoneProjBudget;
    /**
     * An int that reads 0 when absent.
     */
    private int proposalNum;
    private String firstIndustry;
    private String secondIndustry;
    private String id;
    private String position;
    private String projDesc;
    private String createrId;
    /**
     * Not in the key list; an int that reads 0 when unset.
     */
    private int milestoneProjPartybLevel;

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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getHourProjDuration() {
        return hourProjDuration;
    }

    public void setHourProjDuration(int hourProjDuration) {
        this.hourProjDuration = hourProjDuration;
    }

    public String getMilestoneProjBudget() {
        return milestoneProjBudget;
    }

    public void setMilestoneProjBudget(String milestoneProjBudget) {
        this.milestoneProjBudget = milestoneProjBudget;
    }

    public int getProposalNum() {
        return proposalNum;
    }

    public void setProposalNum(int proposalNum) {
        this.proposalNum = proposalNum;
    }

    public String getFirstIndustry() {
        return firstIndustry;
    }

    public void setFirstIndustry(String firstIndustry) {
        this.firstIndustry = firstIndustry;
    }

    public String getSecondIndustry() {
        return secondIndustry;
    }

    public void setSecondIndustry(String secondIndustry) {
        this.secondIndustry = secondIndustry;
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
