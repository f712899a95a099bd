package com.lanratra.sdyijiaoliao.view.main.reminder;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读数管理：每个选项卡一个ReminderItem，数字变化时通知所有注册的监听者
 */
public class ReminderManager {

    public static final int ID_SESSION = 0;
    public static final int ID_CONTACT = 1;

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }

    private static final ReminderManager instance = new ReminderManager();

    public static ReminderManager getInstance() {
        return instance;
    }

    private final SparseArray<ReminderItem> items = new SparseArray<>();

    private final List<UnreadNumChangedCallback> unreadNumChangedCallbacks = new ArrayList<>();

    private ReminderManager() {
    }

    /**
     * 会话未读数
     */
    public void updateSessionUnreadNum(int unreadNum) {
        updateUnreadNum(ID_SESSION, unreadNum);
    }

    /**
     * 联系人页“新的朋友”未读数（未处理的好友申请等系统消息）
     */
    public void updateContactUnreadNum(int unreadNum) {
        updateUnreadNum(ID_CONTACT, unreadNum);
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        if (unreadNumChangedCallbacks.contains(cb)) {
            return;
        }
        unreadNumChangedCallbacks.add(cb);
        // 新注册的监听者立即拿到当前的数字
        for (int i = 0; i < items.size(); i++) {
            cb.onUnreadNumChanged(items.valueAt(i));
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        unreadNumChangedCallbacks.remove(cb);
    }

    private void updateUnreadNum(int id, int unreadNum) {
        ReminderItem item = items.get(id);
        if (item == null) {
            item = new ReminderItem(id);
            items.put(id, item);
        }
        item.setUnread(unreadNum);
        for (UnreadNumChangedCallback cb : new ArrayList<>(unreadNumChangedCallbacks)) {
            cb.onUnreadNumChanged(item);
        }
    }
}
