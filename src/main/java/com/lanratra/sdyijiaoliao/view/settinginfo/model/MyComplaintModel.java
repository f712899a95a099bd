/*
 * Carries one complaint in fields that only getters expose; it is Serializable, so it can travel
 * whole in an Intent or Bundle.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.model;

import java.io.Serializable;

/**
 * One complaint about a contract. status: 3 closed (with the verdict amounts), 2 in progress,
 * other values waiting.
 */
public class MyComplaintModel implements Serializable {

    private String id;
    private long createTime;
    private String contractName;
    private String appealContent;
    private int status;
    private long acceptanceTime;
    /**
     * Held as text; a caller needing a number can use Utils.parseFloatOrZero, which turns text
     * that is not a number, such as an empty string, into 0.
     */
    private String judgementPartyaTotalAmount;
    private String judgementPartybTotalAmount;

    public String getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getContractName() {
        return contractName;
    }

    public String getAppealContent() {
        return appealContent;
    }

    public int getStatus() {
        return status;
    }

    public long getAcceptanceTime() {
        return acceptanceTime;
    }

    public String getJudgementPartyaTotalAmount() {
        return judgementPartyaTotalAmount;
    }

    public String getJudgementPartybTotalAmount() {
        return judgementPartybTotalAmount;
    }
}
