/*
 * Reply envelope with code, msg and a ProjectBean payload. It has the same shape as NetData, but
 * the payload type is fixed instead of generic.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * Reply carrying a project being published.
 */
public class ProNetData {

    private String code;
    private String msg;
    private ProjectBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ProjectBean getData() {
        return data;
    }
}
