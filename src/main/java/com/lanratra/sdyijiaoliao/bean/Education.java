/*
 * Read-only holder for one education entry. The start and end fields are longs, so an absent date
 * reads as 0 (the epoch), never null.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * One education entry of a resume; the dates are epoch milliseconds.
 */
public class Education {

    private String educationId;
    private String schoolName;
    private String educationBack;
    private String educationMajor;
    private long educationStarte;
    /**
     * An end of 0 cannot be told apart from an end that was never sent.
     */
    private long educationEnd;
    private String introduce;

    public String getEducationId() {
        return educationId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getEducationBack() {
        return educationBack;
    }

    public String getEducationMajor() {
        return educationMajor;
    }

    public long getEducationStarte() {
        return educationStarte;
    }

    public long getEducationEnd() {
        return educationEnd;
    }

    public String getIntroduce() {
        return introduce;
    }
}
