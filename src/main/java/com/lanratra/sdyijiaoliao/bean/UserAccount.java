/*
 * Holds one user's account statistics: project counts, amounts paid, received and guaranteed,
 * proposal and contract counts, and evaluation counts and score totals for both sides of a
 * project. Every value, counts included, is a String with a plain getter and setter. Nothing is
 * parsed or checked here, and a missing value is null rather than 0.
 */
package com.lanratra.sdyijiaoliao.bean;

public class UserAccount {
    private String id;
    private String userId;

    /**
     * Counts are text, such as "12", so a caller that needs a number must parse them and handle
     * null or non-numeric input.
     */
    private String releaseProjNum;//我发布的项目总数
    private String hourProjNum;//我申请的按周期类项目
    private String mayApplyProjNum;//我可申请的项目总数
    private String hireProjNum;//我雇佣的项目总数
    private String payProjAmount;//我已付款项目总金额
    private String proposalNum;//我的应聘总数
    private String signContractNum;//我已签合同总数
    /**
     * totalAmount, receivablesAmount, obligation and virtualMoney are stored independently.
     * Nothing here derives one from another or checks that they add up.
     */
    private String totalAmount;//我的项目总金额（我作为乙方参与的项目总金额
    private String receivablesAmount;//项目已收款(我的收益)
    private String obligation;//已完成项目总须担保额
    private String virtualMoney;//系统剩余给我的担保金额

    /**
     * Each side has a count and a score total, so an average per evaluation needs both. A score
     * total of "45" over a count of "10" gives 4.5, and a count of "0" has to be caught before
     * dividing.
     */
    private String partyaEvaluateNum;          //项目评价总数量
    private String partyaEvaluateScore;        //项目评分总数
    /**
     * The party b pair mirrors the party a pair above and uses the same String form.
     */
    private String partybEvaluateNum;          //威客端评价总数量
    private String partybEvaluateScore;        //威客端评分总数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReleaseProjNum() {
        return releaseProjNum;
    }

    public void setReleaseProjNum(String releaseProjNum) {
        this.releaseProjNum = releaseProjNum;
    }

    public String getHourProjNum() {
        return hourProjNum;
    }

    public void setHourProjNum(String hourProjNum) {
        this.hourProjNum = hourProjNum;
    }

    public String getMayApplyProjNum() {
        return mayApplyProjNum;
    }

    public void setMayApplyProjNum(String mayApplyProjNum) {
        this.mayApplyProjNum = mayApplyProjNum;
    }

    public String getHireProjNum() {
        return hireProjNum;
    }

    public void setHireProjNum(String hireProjNum) {
        this.hireProjNum = hireProjNum;
    }

    public String getPayProjAmount() {
        return payProjAmount;
    }

    public void setPayProjAmount(String payProjAmount) {
        this.payProjAmount = payProjAmount;
    }

    public String getProposalNum() {
        return proposalNum;
    }

    public void setProposalNum(String proposalNum) {
        this.proposalNum = proposalNum;
    }

    public String getSignContractNum() {
        return signContractNum;
    }

    public void setSignContractNum(String signContractNum) {
        this.signContractNum = signContractNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getReceivablesAmount() {
        return receivablesAmount;
    }

    public void setReceivablesAmount(String receivablesAmount) {
        this.receivablesAmount = receivablesAmount;
    }

    public String getObligation() {
        return obligation;
    }

    public void setObligation(String obligation) {
        this.obligation = obligation;
    }

    public String getVirtualMoney() {
        return virtualMoney;
    }

    public void setVirtualMoney(String virtualMoney) {
        this.virtualMoney = virtualMoney;
    }

    public String getPartyaEvaluateNum() {
        return partyaEvaluateNum;
    }

    public void setPartyaEvaluateNum(String partyaEvaluateNum) {
        this.partyaEvaluateNum = partyaEvaluateNum;
    }

    public String getPartyaEvaluateScore() {
        return partyaEvaluateScore;
    }

    public void setPartyaEvaluateScore(String partyaEvaluateScore) {
        this.partyaEvaluateScore = partyaEvaluateScore;
    }

    public String getPartybEvaluateNum() {
        return partybEvaluateNum;
    }

    public void setPartybEvaluateNum(String partybEvaluateNum) {
        this.partybEvaluateNum = partybEvaluateNum;
    }

    public String getPartybEvaluateScore() {
        return partybEvaluateScore;
    }

    public void setPartybEvaluateScore(String partybEvaluateScore) {
        this.partybEvaluateScore = partybEvaluateScore;
    }
}
