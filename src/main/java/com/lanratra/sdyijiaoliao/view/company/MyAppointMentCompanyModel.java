package com.lanratra.sdyijiaoliao.view.company;

import java.util.List;

/**
 * One page of the user's appointments.
 */
public class MyAppointMentCompanyModel {

    private List<MyAppointModel> list;
    private boolean isLastPage;

    public List<MyAppointModel> getList() {
        return list;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    /**
     * One appointment; status 1 can still be cancelled, other values have ended.
     */
    public static class MyAppointModel {
        private String id;
        private long startTime;
        private long endTime;
        private int status;

        public String getId() {
            return id;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
