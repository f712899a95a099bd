/*
 * Carries a project's id, name, payment type, release time and releasing user as a Serializable
 * bean with plain accessors; unset Strings read null and the numbers read 0.
 */
package com.lanratra.sdyijiaoliao.bean.partya;

import java.io.Serializable;

public class ValidProjectInfo implements Serializable{

    private String releaseUserId;
    private String projId;
    private long releaseTime;
    private String projName;
    /**
     * Stored as an int with no range check, so any value passes through getPaymentType unchanged.
     */
    private int paymentType;

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getReleaseUserId() {
        return releaseUserId;
    }

    public void setReleaseUserId(String releaseUserId) {
        this.releaseUserId = releaseUserId;
    }


    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }
}
