/*
 * Plain holder of party A's profile and project counts, read through getters only, since nothing
 * in the class assigns the fields. The three counts are strings, so they are shown as given and
 * must be parsed before any arithmetic.
 */
package com.lanratra.sdyijiaoliao.bean.partyb;

/**
 * Party A (the client) of a proposal or contract.
 */
public class PartyAUserEntity {

    private String userId;
    private String nickName;
    private String headpic;
    private String position;
    private String releaseProjNum;
    private String hireProjNum;
    private String mayApplyProjNum;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getPosition() {
        return position;
    }

    public String getReleaseProjNum() {
        return releaseProjNum;
    }

    public String getHireProjNum() {
        return hireProjNum;
    }

    public String getMayApplyProjNum() {
        return mayApplyProjNum;
    }
}
