/*
 * Read-only user id, nickname and mobile of the logged-in user, carried as the data of
 * UserNetData.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * The user that logged in.
 */
public class UserBean {

    private String userId;
    private String nickName;
    private String mobile;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }
}
