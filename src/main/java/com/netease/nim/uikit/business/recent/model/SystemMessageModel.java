/*
 * Wraps one appointment record for a system message. The outer model only keeps the
 * CompanyAppointmentModel given to its constructor and hands it back through a getter. The inner
 * class is a mutable bean holding an appointment id, user id, avatar, status and three integer
 * codes.
 */
package com.netease.nim.uikit.business.recent.model;

/**
 * 系统消息model
 */

public class SystemMessageModel {

    //约见消息
    private CompanyAppointmentModel mCompanyAppointmentModel;

    /**
     * The reference is stored unchecked, so a null passed here is what the getter returns.
     */
    public SystemMessageModel(CompanyAppointmentModel companyAppointmentModel){
        this.mCompanyAppointmentModel = companyAppointmentModel;
    }

    public CompanyAppointmentModel getmCompanyAppointmentModel() {
        return mCompanyAppointmentModel;
    }

    /**
     * Declared as a non-static inner class, so creating one needs an existing SystemMessageModel
     * instance, as in outer.new CompanyAppointmentModel().
     */
    public class CompanyAppointmentModel  {
        private String appointId;//约见id
        private String userId;//用户id
        private String headpic;//用户头像
        private int appointStatus;//约见状态
        /**
         * The meaning of these integer codes is not defined here, and the setters accept any int
         * without range checks.
         */
        private int type;
        private int hourPoint;
        private int weekPoint;

        public String getAppointId() {
            return appointId;
        }

        public void setAppointId(String appointId) {
            this.appointId = appointId;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getHourPoint() {
            return hourPoint;
        }

        public void setHourPoint(int hourPoint) {
            this.hourPoint = hourPoint;
        }

        public int getWeekPoint() {
            return weekPoint;
        }

        public void setWeekPoint(int weekPoint) {
            this.weekPoint = weekPoint;
        }
    }

}
