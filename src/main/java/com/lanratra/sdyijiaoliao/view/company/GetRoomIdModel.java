package com.lanratra.sdyijiaoliao.view.company;

/**
 * The video room of an appointment; roomId is empty while no room exists yet.
 */
public class GetRoomIdModel {

    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
