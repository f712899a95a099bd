package com.lanratra.sdyijiaoliao.bean.partyb;

/**
 * The client (party A) of a project, with the counts shown on the project detail.
 */
public class PartAEntity {

    private String nickName;
    private String headpic;
    private String position;
    private String releaseProjNum;
    private String hireProjNum;
    private String mayApplyProjNum;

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
