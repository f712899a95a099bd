/*
 * Reply envelope of code, msg and a UserBean, a fixed-type counterpart of NetData<UserBean>.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * Reply of the login calls.
 */
public class UserNetData {

    private String code;
    private String msg;
    private UserBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserBean getData() {
        return data;
    }
}
