package com.lanratra.sdyijiaoliao.view.parta.model;

/**
 * 里程碑退款申请详情。status 为 0 时申请仍在处理中，可以重新申请。
 */
public class RefundModel {

    private String contractId;//合同id
    private String contractMilestoneId;//里程碑id
    private long createTime;//申请时间
    private String milestoneDesc;//里程碑描述
    private float milestoneMoney;//里程碑金额
    private String reason;//退款原因
    private int status;//状态

    public String getContractId() {
        return contractId;
    }

    public String getContractMilestoneId() {
        return contractMilestoneId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getMilestoneDesc() {
        return milestoneDesc;
    }

    public float getMilestoneMoney() {
        return milestoneMoney;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }
}
