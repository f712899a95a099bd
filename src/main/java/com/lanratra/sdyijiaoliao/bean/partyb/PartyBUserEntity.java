package com.lanratra.sdyijiaoliao.bean.partyb;

/**
 * Party B (the freelancer) of a proposal or contract.
 */
public class PartyBUserEntity {

    private String userId;
    private String nickName;
    private String headpic;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadpic() {
        return headpic;
    }
}
