/*
 * Represents one contract milestone with its escrow and payment state: amounts, a deadline and
 * timestamps, a refund status, and the ids linking it to its contract, payment application and
 * refund application. Unlike MilestoneItem, orderNum is an int, fileUrl is a list, and there are
 * extra index and refund fields, so the two types cannot be swapped field for field. It is a plain
 * holder with accessors only.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

public class Milestone {
    private String contractId;
    private String id;
    private String applyId;
    private int orderNum;
    private String milestoneDesc;
    private long milestoneLimitedTime;
    /**
     * Element type is Object, so each attachment entry must be checked and cast by whoever reads
     * it.
     */
    private List<Object> fileUrl;
    /**
     * Money amounts in this class are Strings, not numbers; milestoneMoney, serviceMoney,
     * trustAmount and paidAmount must be parsed before any sum or comparison, and may be null.
     */
    private String milestoneMoney;//贷款
    /**
     * index is a separate position value from orderNum; setting one never updates the other.
     */
    private int index;//下标
    private String serviceMoney;// 服务费
    private String refundApplyId;//退款申请ID
    private String createrId;
    private long createTime;
    private int status;
    /**
     * Starts at -1 rather than Java's default 0 because 0 already means a refund was applied for.
     * An instance whose refund status was never set therefore reads as none of the listed states.
     */
    private int refundStatus = -1;//退款状态0申请退款1同意退款2拒绝退款
    private String trustAmount;//托管金额
    private String paidAmount;//付款金额
    private long trustAmountTime;//托管时间
    private long lastPaidAmoutTime;//上次付款时间

    public String getRefundApplyId() {
        return refundApplyId;
    }

    public void setRefundApplyId(String refundApplyId) {
        this.refundApplyId = refundApplyId;
    }

    /**
     * Callers testing for a refund must treat -1 as the no-refund case, not only 0, 1 and 2.
     */
    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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

    public String getMilestoneMoney() {
        return milestoneMoney;
    }

    public void setMilestoneMoney(String milestoneMoney) {
        this.milestoneMoney = milestoneMoney;
    }

    public String getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(String serviceMoney) {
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

    public String getTrustAmount() {
        return trustAmount;
    }

    public void setTrustAmount(String trustAmount) {
        this.trustAmount = trustAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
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

    public List<Object> getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(List<Object> fileUrl) {
        this.fileUrl = fileUrl;
    }
}
