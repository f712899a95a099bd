/*
 * Holds a week number and a date-time string, both set once by the constructor and read through
 * getters, with no setters.
 */
package com.lanratra.sdyijiaoliao.view.company;

public class EventBusModel {
    private int week;
    private String dateTime;

    public int getWeek() {
        return week;
    }

    public String getDateTime() {
        return dateTime;
    }



    public EventBusModel(int week, String dateTime) {
        this.week = week;
        this.dateTime = dateTime;
    }
}
