package com.lanratra.sdyijiaoliao.view.company;

/**
 * One bookable place in one hour of one weekday. id is the appointId ("yyyyMMdd..."); userId and
 * headpic are empty while the place is free.
 */
public class CompanyTimeModel {

    private String id;
    private int weekPoint;
    private int hourPoint;
    private String userId;
    private String headpic;
    private int appointStatus;

    public String getId() {
        return id;
    }

    public int getWeekPoint() {
        return weekPoint;
    }

    public int getHourPoint() {
        return hourPoint;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public int getAppointStatus() {
        return appointStatus;
    }

    public void setAppointStatus(int appointStatus) {
        this.appointStatus = appointStatus;
    }
}
