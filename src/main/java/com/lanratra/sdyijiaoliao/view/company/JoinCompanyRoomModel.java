package com.lanratra.sdyijiaoliao.view.company;

/**
 * Reply of entering an appointment room: the video room id and the appointment slot it belongs
 * to (room.id is the appointId, room.endTime in ms ends the call).
 */
public class JoinCompanyRoomModel {

    private String roomId;
    private Room room;

    public String getRoomId() {
        return roomId;
    }

    public Room getRoom() {
        return room;
    }

    public static class Room {
        private String id;
        private long endTime;

        public String getId() {
            return id;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
