/*
 * Holds one complaint's full detail in two parts: the complaint record itself as a
 * MyComplaintModel, and a list of its attached file entries. Both fields have plain getters and
 * setters, and the list stays null until it is set.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.model;

import java.util.List;

public class MyComplaintDetail {
    private MyComplaintModel userAppeal;
    private List<UserAppealFileQueryList> userAppealFileQueryList;

    public MyComplaintModel getUserAppeal() {
        return userAppeal;
    }

    public void setUserAppeal(MyComplaintModel userAppeal) {
        this.userAppeal = userAppeal;
    }

    public List<UserAppealFileQueryList> getUserAppealFileQueryList() {
        return userAppealFileQueryList;
    }

    public void setUserAppealFileQueryList(List<UserAppealFileQueryList> userAppealFileQueryList) {
        this.userAppealFileQueryList = userAppealFileQueryList;
    }

}
