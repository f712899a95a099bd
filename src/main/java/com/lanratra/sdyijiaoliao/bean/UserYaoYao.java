/*
 * Read-only user with an id, nickname, head picture and a packed location. For example,
 * "31.2,121.4" splits on the comma into 31.2 and 121.4.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * A user found by shaking; location is "lat,lng".
 */
public class UserYaoYao {

    private String id;
    private String nickName;
    private String headpic;
    private String location;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getLocation() {
        return location;
    }
}
