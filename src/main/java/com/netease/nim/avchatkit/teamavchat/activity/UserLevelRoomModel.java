/*
 * Plain holder that pairs a room ID with an appoint ID. Both values are set in the constructor and
 * can be replaced through setters, with no checks on either.
 */
package com.netease.nim.avchatkit.teamavchat.activity;

public class UserLevelRoomModel {
    private String roomId;
    private String appointId;

    public UserLevelRoomModel(String roomId, String appointId) {
        this.roomId = roomId;
        this.appointId = appointId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAppointId() {
        return appointId;
    }

    public void setAppointId(String appointId) {
        this.appointId = appointId;
    }
}
