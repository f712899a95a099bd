package com.lanratra.sdyijiaoliao.bean;

/**
 * A user sitting in a meeting room; position is the seat (1..3).
 */
public class CompanyRoomUserModel {

    private String headpic;
    private int position;

    public String getHeadpic() {
        return headpic;
    }

    public int getPosition() {
        return position;
    }
}
