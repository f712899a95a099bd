/*
 * Read-only work entry with company name and address, position, start and end times and an
 * introduction. The times are longs, so an unset one reads as 0.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * One work entry of a resume; the dates are epoch milliseconds.
 */
public class WorkExperience {

    private String workingId;
    private String businessName;
    private String businessAddress;
    private String position;
    private long workingStart;
    /**
     * An end of 0 cannot be told apart from an end that was never sent.
     */
    private long workingEnd;
    private String introduce;

    public String getWorkingId() {
        return workingId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getPosition() {
        return position;
    }

    public long getWorkingStart() {
        return workingStart;
    }

    public long getWorkingEnd() {
        return workingEnd;
    }

    public String getIntroduce() {
        return introduce;
    }
}
