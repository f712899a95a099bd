package com.lanratra.sdyijiaoliao.view.main.reminder;

/**
 * 一个选项卡的未读数。id与MainTab.reminderId一致：0 会话，1 联系人（新的朋友）
 */
public class ReminderItem {
    private final int id;
    private int unread;

    public ReminderItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getUnread() {
        return unread;
    }

    void setUnread(int unread) {
        this.unread = unread;
    }
}
