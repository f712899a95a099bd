package com.lanratra.sdyijiaoliao.view.settinginfo.model;

/**
 * One evidence file of a complaint.
 */
public class UserAppealFileQueryList {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
