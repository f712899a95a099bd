/*
 * Holds one milestone's data, linked to either a contract or a proposal, and lets Android pass it
 * between components as a Parcelable. writeToParcel flattens all sixteen fields in one fixed
 * order, and the protected Parcel constructor reads them back in that same order. CREATOR connects
 * the platform to that constructor. Those two methods form a contract: they must list the same
 * fields, in the same order, with matching read and write types.
 */
package com.lanratra.sdyijiaoliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MilestoneItem implements Parcelable {
    private String id;
    /**
     * 关联ID，可是是合同ID，可以是是提案ID
     */
    private String contractId;
    /**
     * 排序号id
     */
    private String orderNum;
    private String milestoneDesc;
    /**
     * 限定时间
     */
    private long milestoneLimitedTime;
    /**
     * 里程牌金额
     */
    private String milestoneMoney;
    /**
     * 服务费用
     */
    private String serviceMoney;
    private String createrId;
    private long createTime;
    /**
     * 里程牌状态0待托管，1已托管，2申请中，3完款，4 复投
     */
    private int status;
    /**
     * 托管总金额
     */
    private String trustAmount;
    /**
     * 已付款金额
     */
    private String paidAmount;
    /**
     * 托管时间
     */
    private long trustAmountTime;
    /**
     * 上次完款时间
     */
    private long lastPaidAmoutTime;

    /**
     * fileUrl is a single String here, unlike Milestone's list.
     */
    private String applyId;
    private String fileUrl;//附件的URL

    /**
     * Public no-argument constructor for building an instance in code and filling it through
     * setters; the Parcel constructor below is separate and used only when unparceling.
     */
    public MilestoneItem() {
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

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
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

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the Parcel needs no special content
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 11 strings, 4 longs and 1 int. writeString accepts null, so unset string fields
     * survive a round trip as null. Adding a field means adding a write here and a read at the
     * same position in the constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.contractId);
        dest.writeString(this.orderNum);
        dest.writeString(this.milestoneDesc);
        dest.writeLong(this.milestoneLimitedTime);
        dest.writeString(this.milestoneMoney);
        dest.writeString(this.serviceMoney);
        dest.writeString(this.createrId);
        dest.writeLong(this.createTime);
        dest.writeInt(this.status);
        dest.writeString(this.trustAmount);
        dest.writeString(this.paidAmount);
        dest.writeLong(this.trustAmountTime);
        dest.writeLong(this.lastPaidAmoutTime);
        dest.writeString(this.applyId);
        dest.writeString(this.fileUrl);
    }

    /**
     * Reads in exactly the write order. If, for example, the read of milestoneLimitedTime were
     * moved ahead of milestoneDesc, the reader would take a String's bytes as a long, and every
     * later field would be shifted and wrong.
     */
    protected MilestoneItem(Parcel in) {
        this.id = in.readString();
        this.contractId = in.readString();
        this.orderNum = in.readString();
        this.milestoneDesc = in.readString();
        this.milestoneLimitedTime = in.readLong();
        this.milestoneMoney = in.readString();
        this.serviceMoney = in.readString();
        this.createrId = in.readString();
        this.createTime = in.readLong();
        this.status = in.readInt();
        this.trustAmount = in.readString();
        this.paidAmount = in.readString();
        this.trustAmountTime = in.readLong();
        this.lastPaidAmoutTime = in.readLong();
        this.applyId = in.readString();
        this.fileUrl = in.readString();
    }

    /**
     * Android requires this public static CREATOR field to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray allocates a typed array of the given size
     * whose slots start null.
     */
    public static final Creator<MilestoneItem> CREATOR = new Creator<MilestoneItem>() {
        @Override
        public MilestoneItem createFromParcel(Parcel source) {
            return new MilestoneItem(source);
        }

        @Override
        public MilestoneItem[] newArray(int size) {
            return new MilestoneItem[size];
        }
    };
}
