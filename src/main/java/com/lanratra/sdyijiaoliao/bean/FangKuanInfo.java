/*
 * Carries one payment-release record for a milestone: its name, description and ids, the
 * milestone, escrowed and requested amounts, the attached application files, and two timestamps.
 * It is a plain holder with a getter and setter per field and no logic, so each value is exactly
 * what the last setter stored. Unset floats and longs read 0, and unset strings and the list read
 * null.
 */
package com.lanratra.sdyijiaoliao.bean;

import com.lanratra.sdyijiaoliao.bean.partyb.ApplyFileModel;

import java.util.List;

public class FangKuanInfo {
    private String mileName;// 阶段名称
    // 托管金额
    private float trustAmount;

    /**
     * The setter stores the caller's list itself and the getter hands that same list back, so
     * adding or removing files through either reference changes what this object holds.
     */
    private List<ApplyFileModel> applyFiles;
    // 备注
    private String remark;
    // 上次付款时间
    private long lastPaidTime;
// 阶段id
    private String id;
    // 阶段说明
    private String mileDesc;
    // 关联id
    private String relationId;
    // 付款申请id
    private String applyId;
    // 阶段金额
    private float mileMoney;
    // 申请金额
    private float applyAccount;
    // 申请时间
    private long applyTime;


    public String getMileName() {
        return mileName;
    }

    public void setMileName(String mileName) {
        this.mileName = mileName;
    }

    public float getTrustAmount() {
        return trustAmount;
    }

    public void setTrustAmount(float trustAmount) {
        this.trustAmount = trustAmount;
    }

    public List<ApplyFileModel> getApplyFiles() {
        return applyFiles;
    }

    public void setApplyFiles(List<ApplyFileModel> applyFiles) {
        this.applyFiles = applyFiles;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getLastPaidTime() {
        return lastPaidTime;
    }

    public void setLastPaidTime(long lastPaidTime) {
        this.lastPaidTime = lastPaidTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMileDesc() {
        return mileDesc;
    }

    public void setMileDesc(String mileDesc) {
        this.mileDesc = mileDesc;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    /**
     * Nothing here relates mileMoney, trustAmount and applyAccount to one another; each is stored
     * independently as a float.
     */
    public float getMileMoney() {
        return mileMoney;
    }

    public void setMileMoney(float mileMoney) {
        this.mileMoney = mileMoney;
    }

    public float getApplyAccount() {
        return applyAccount;
    }

    public void setApplyAccount(float applyAccount) {
        this.applyAccount = applyAccount;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

}
