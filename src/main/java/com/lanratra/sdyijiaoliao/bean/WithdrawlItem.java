/*
 * Read-only withdrawal record: the money as a string, the creation time as a long and an int
 * status.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * One withdrawal (createTime epoch ms).
 */
public class WithdrawlItem {

    private String money;
    private long createTime;
    private int status;

    public String getMoney() {
        return money;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }
}
