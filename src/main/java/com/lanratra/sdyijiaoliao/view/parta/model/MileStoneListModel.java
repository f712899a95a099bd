/*
 * Plain data holder for one contract milestone, filled by Gson when ApplyRefundPresenter parses a
 * milestone list reply into List<MileStoneListModel>. It has only private fields with getters and
 * setters and no logic, so every value is exactly what the JSON carried. Gson matches JSON keys to
 * these field names, so renaming a field stops that value from being read, and that includes odd
 * spellings such as lastPaidAmoutTime or createrId. A key missing from the reply leaves its field
 * at the Java default: null for strings, 0 for numbers.
 */
package com.lanratra.sdyijiaoliao.view.parta.model;

public class MileStoneListModel {

    private String id;//里程碑id
    private String contractId;//合同id
    private int orderNum;//顺序，第几个里程碑
    private String milestoneDesc;//里程碑描述
    /**
     * Held as a long. Nothing here converts it, so its unit is whatever the reply sends.
     */
    private long milestoneLimitedTime;//最后期限
    /**
     * Money amounts are held as float, so JSON values with many digits are rounded to float
     * precision when parsed.
     */
    private float milestoneMoney;//支付金额
    private float serviceMoney;//服务费
    private String createrId;//添加人id
    private long createTime;//添加时间
    /**
     * An int, so a reply with no status reads as 0, the same as an explicit 0.
     */
    private int status;//状态
    private float trustAmount;//支付信任金
    private float paidAmount;//支付里程碑款
    private long trustAmountTime;//支付信任金时间
    private long lastPaidAmoutTime;//支付里程碑款时间
    /**
     * Filled only from the JSON key applyId or through its setter. No logic here reads it.
     */
    private String applyId;
    private String fileUrl;
    private String refundApplyId;
    /**
     * An int, so a missing refund status reads as 0 and cannot be told apart from a status sent as
     * 0.
     */
    private int refundStatus;

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }
    public String getRefundApplyId() {
        return refundApplyId;
    }

    public void setRefundApplyId(String refundApplyId) {
        this.refundApplyId = refundApplyId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getMilestoneDesc() {
        return milestoneDesc;
    }

    public void setMilestoneDesc(String milestoneDesc) {
        this.milestoneDesc = milestoneDesc;
    }

    public long getMilestoneLimitedTime() {
        return milestoneLimitedTime;
    }

    public void setMilestoneLimitedTime(long milestoneLimitedTime) {
        this.milestoneLimitedTime = milestoneLimitedTime;
    }

    public float getMilestoneMoney() {
        return milestoneMoney;
    }

    public void setMilestoneMoney(float milestoneMoney) {
        this.milestoneMoney = milestoneMoney;
    }

    public float getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(float serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getTrustAmount() {
        return trustAmount;
    }

    public void setTrustAmount(float trustAmount) {
        this.trustAmount = trustAmount;
    }

    public float getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(float paidAmount) {
        this.paidAmount = paidAmount;
    }

    public long getTrustAmountTime() {
        return trustAmountTime;
    }

    public void setTrustAmountTime(long trustAmountTime) {
        this.trustAmountTime = trustAmountTime;
    }

    public long getLastPaidAmoutTime() {
        return lastPaidAmoutTime;
    }

    public void setLastPaidAmoutTime(long lastPaidAmoutTime) {
        this.lastPaidAmoutTime = lastPaidAmoutTime;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
