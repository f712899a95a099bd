/*
 * Holds a short project summary through plain getters and setters, with no checks or derived
 * values; the two int codes and the long creation time default to 0, and the Strings to null,
 * until set.
 */
package com.lanratra.sdyijiaoliao.bean;

public class ProjectInfoYaoYao {

    /**
     * createTime is a long here, unlike the String creation time in ProjectBean.
     */
    private long createTime;
    private String id;
    private int milestoneProjPartybLevel;
    private int paymentType;
    private String projDesc;
    private String projName;

    public String getProjDesc() {
        return projDesc;
    }

    public void setProjDesc(String projDesc) {
        this.projDesc = projDesc;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public int getMilestoneProjPartybLevel() {
        return milestoneProjPartybLevel;
    }

    public void setMilestoneProjPartybLevel(int milestoneProjPartybLevel) {
        this.milestoneProjPartybLevel = milestoneProjPartybLevel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
