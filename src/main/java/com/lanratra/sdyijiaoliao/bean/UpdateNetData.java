/*
 * Reply envelope of code, msg and an UpdateVersionBean payload, with the type fixed instead of
 * given through the generic NetData.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * Reply of the version check.
 */
public class UpdateNetData {

    private String code;
    private String msg;
    private UpdateVersionBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UpdateVersionBean getData() {
        return data;
    }
}
