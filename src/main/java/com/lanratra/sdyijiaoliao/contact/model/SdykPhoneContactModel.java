package com.lanratra.sdyijiaoliao.contact.model;

/**
 * The server's answer for one phone-book number (addressBookMatch): the app user's avatar and the
 * relation status. -1 means the number has no account yet (invite); 0, 1 and 2 are app users whose
 * profile can be opened; 3 is shown as added without a link.
 */
public class SdykPhoneContactModel {

    private String headpic;
    private int status;
    private String userId;

    public String getHeadpic() {
        return headpic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }
}
