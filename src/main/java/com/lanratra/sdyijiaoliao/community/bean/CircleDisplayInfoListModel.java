package com.lanratra.sdyijiaoliao.community.bean;

import java.io.Serializable;

/**
 * A shared project (type 4), resume (5) or team (6) card, parsed from a post's displayInfoList
 * JSON. infoId is the project, user or team id the card opens.
 */
public class CircleDisplayInfoListModel implements Serializable {

    private int type;
    private int projType;
    private String projHours;
    private String projMoney;
    private String charge;
    private String name;
    private String infoId;
    private String desc;
    private String headpic;

    public int getType() {
        return type;
    }

    public int getProjType() {
        return projType;
    }

    public String getProjHours() {
        return projHours;
    }

    public String getProjMoney() {
        return projMoney;
    }

    public String getCharge() {
        return charge;
    }

    public String getName() {
        return name;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getDesc() {
        return desc;
    }

    public String getHeadpic() {
        return headpic;
    }
}
