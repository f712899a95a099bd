/*
 * Read-only nickname and head picture of one contract party; there are no setters.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * A party of a contract.
 */
public class PartyUserEntity {

    private String nickName;
    private String headpic;

    public String getNickName() {
        return nickName;
    }

    public String getHeadpic() {
        return headpic;
    }
}
