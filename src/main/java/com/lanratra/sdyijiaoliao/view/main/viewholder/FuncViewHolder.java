package com.lanratra.sdyijiaoliao.view.main.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.contact.activity.SystemMessageActivity;
import com.lanratra.sdyijiaoliao.view.main.reminder.ReminderItem;
import com.lanratra.sdyijiaoliao.view.main.reminder.ReminderManager;
import com.lanratra.sdyijiaoliao.view.team.activity.TeamListActivity;
import com.lanratra.sdyijiaoliao.view.team.activity.WorkGrouopTeamListActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Contact list row for the fixed function entries. Only the VERIFY row shows an unread badge, and
 * the count comes from ReminderManager callbacks.
 */
public class FuncViewHolder extends AbsContactViewHolder<FuncViewHolder.FuncItem> implements ReminderManager.UnreadNumChangedCallback {

    public static final class FuncItem extends AbsContactItem {
        /**
         * These singletons are matched by identity (==) in handle and refresh. provide() returns
         * them in display order: VERIFY, ADVANCED_TEAM, WORKTEAM.
         */
        static final FuncItem VERIFY = new FuncItem();
        static final FuncItem ADVANCED_TEAM = new FuncItem();
        static final FuncItem WORKTEAM = new FuncItem();

        public static List<AbsContactItem> provide() {
            List<AbsContactItem> absContactItems = new ArrayList<>();
            absContactItems.add(VERIFY);
            absContactItems.add(ADVANCED_TEAM);
            absContactItems.add(WORKTEAM);
            return absContactItems;
        }

        public static void handle(Context context, AbsContactItem absContactItem) {
            if (absContactItem == VERIFY) {
                SystemMessageActivity.start(context);
            } else if (absContactItem == ADVANCED_TEAM) {
                // 高级群列表类型
                TeamListActivity.start(context, 131074);
            }else if (absContactItem == WORKTEAM){
                WorkGrouopTeamListActivity.start(context);
            }
        }

        @Override
        public int getItemType() {
            // All function entries share the same item type.
            return 0;
        }

        @Override
        public String belongsGroup() {
            return null;
        }
    }

    private ImageView image;
    private TextView funcName;
    private TextView unreadNum;

    // 成员变量：未读数变化监听者
    List<ReminderManager.UnreadNumChangedCallback> sUnreadCallbackRefs = new ArrayList<>();

    private Set<ReminderManager.UnreadNumChangedCallback> callbacks = new HashSet<>();

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.func_contacts_item, null);
        image = (ImageView) view.findViewById(R.id.img_head);
        funcName = (TextView) view.findViewById(R.id.tv_func_name);
        unreadNum = (TextView) view.findViewById(R.id.tab_new_msg_label);

        // Registers this holder with ReminderManager each time a row view is inflated.
        registerUnreadNumChangedCallback();

        return view;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, FuncItem item) {
        if (item == FuncItem.VERIFY) {
            funcName.setText("新的朋友");
            image.setImageResource(R.mipmap.newfriend);
        } else if (item == FuncItem.ADVANCED_TEAM) {
            funcName.setText("群聊");
            image.setImageResource(R.mipmap.group);
        } else if(item == FuncItem.WORKTEAM){
            funcName.setText("工作群");
            image.setImageResource(R.mipmap.workgroup);
        }

        // 若条目不是“新的朋友”(有红点功能）则隐藏红点
        if (item != FuncItem.VERIFY) {
            // The scale type is changed only for non-VERIFY rows. VERIFY keeps the scale type from
            // the layout.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            unreadNum.setVisibility(View.GONE);
        }
    }

    /**
     * 更新未读数
     */
    private void updateUnreadNum(int unreadNumTotal) {
        // 设置未读红点数量
        if (unreadNumTotal > 0) {
            unreadNum.setVisibility(View.VISIBLE);
            // Any positive total is shown as-is, e.g. 3 shows "3". Zero or a negative total hides
            // the badge.
            unreadNum.setText(unreadNumTotal + "");
        } else {
            unreadNum.setVisibility(View.GONE);
        }
    }

    // ******************************* 未读数变化监听（监听者模式）  *********************************************

    /**
     * 未读数变化监听(来自ReminderManager)
     */
    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        // 只处理“新的朋友”的未读数
        if (item.getId() != 1) {
            return;
        }

        updateUnreadNum(item.getUnread());
    }

    /**
     * 注册未读数变化监听(来自ReminderManager)
     */
    public void registerUnreadNumChangedCallback() {
        ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
    }

    /**
     * 注销未读数变化监听
     */
    public void unRegisterUnreadNumChangedCallback(ReminderManager.UnreadNumChangedCallback callback) {
        // This only edits the holder's own list. Registrations held by ReminderManager are left
        // untouched.
        if (!sUnreadCallbackRefs.contains(callback)) {
            return;
        }

        sUnreadCallbackRefs.remove(callback);
    }

}
