package com.lanratra.sdyijiaoliao.bean;

/**
 * The person being hired, as shown on the hire screen.
 */
public class HireUserInfo {

    private String nickName;
    private String headpic;

    public String getNickName() {
        return nickName;
    }

    public String getHeadpic() {
        return headpic;
    }
}
