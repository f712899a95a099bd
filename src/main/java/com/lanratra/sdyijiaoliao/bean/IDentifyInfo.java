package com.lanratra.sdyijiaoliao.bean;

/**
 * Real-name authentication data of the user.
 */
public class IDentifyInfo {

    private String realName;
    private String idCard;

    public String getRealName() {
        return realName;
    }

    public String getIdCard() {
        return idCard;
    }
}
