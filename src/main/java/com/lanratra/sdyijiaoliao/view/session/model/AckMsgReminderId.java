/*
 * Two int codes for a reminder's read state: unread is 0 and read is 1.
 */
package com.lanratra.sdyijiaoliao.view.session.model;

public class AckMsgReminderId {

    /**
     * 未读
     */
    public final static int UNREAD = 0;
    /**
     * 已读
     */
    public final static int READ = 1;
}
