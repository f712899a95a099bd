/*
 * Builds the contacts tab as one list, with function entries first and then friends, grouped and
 * rendered by the NIM UI kit contact adapter. The item type constants tie together the data
 * provider, the view holders, the group strategy and the click handling, so they must stay in
 * step. Setup runs through MainTabFragment's onInit, and the list reloads on every resume.
 */
package com.lanratra.sdyijiaoliao.view.main.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.activity.UserProfileActivity;
import com.lanratra.sdyijiaoliao.view.main.viewholder.FuncViewHolder;

import java.util.List;

/**
 * 联系人选项卡：顶部是“新的朋友”“群聊”“工作群”入口，下面是好友列表
 */
public class ContactListFragment extends MainTabFragment implements AdapterView.OnItemClickListener {

    /**
     * ITEM_FUNC marks the function entries and ITEM_FRIEND marks contacts. The label holder is
     * registered under -1.
     */
    private static final int ITEM_FUNC = 0;
    private static final int ITEM_FRIEND = 1;

    private ContactDataAdapter adapter;

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Calls onCurrent right away so this tab sets itself up as soon as its view exists,
        // without waiting to become the current tab.
        onCurrent();
    }

    @Override
    protected void onInit() {
        ListView listView = findView(R.id.contact_list_view);
        // Friend items come from a provider built with ITEM_FRIEND, and the function entries are
        // added as non-data items on top of them.
        adapter = new ContactDataAdapter(getContext(), new FriendGroupStrategy(), new ContactDataProvider(ITEM_FRIEND)) {
            @Override
            protected List<AbsContactItem> onNonDataItems() {
                return FuncViewHolder.FuncItem.provide();
            }

            @Override
            protected void onPreReady() {
            }

            @Override
            protected void onPostLoad(boolean empty, String queryText, boolean all) {
            }
        };
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(ITEM_FUNC, FuncViewHolder.class);
        adapter.addViewHolder(ITEM_FRIEND, ContactHolder.class);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        adapter.load(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 好友可能在其他页面增删，回到本页时重新加载
        if (adapter != null) {
            // adapter is null until onInit has run, so a resume before that skips the reload.
            adapter.load(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AbsContactItem item = (AbsContactItem) adapter.getItem(position);
        // Returns quietly when the position has no item.
        if (item == null) {
            return;
        }
        if (item.getItemType() == ITEM_FUNC) {
            FuncViewHolder.FuncItem.handle(getActivity(), item);
        } else if (item.getItemType() == ITEM_FRIEND) {
            // Friend rows open the profile with source 20. Any other item type, such as group
            // labels, does nothing.
            UserProfileActivity.start(getActivity(), ((ContactItem) item).getContact().getContactId(), 20);
        }
    }

    /**
     * 功能入口在最前面（无标题），下面是“好友”分组
     */
    private static class FriendGroupStrategy extends ContactGroupStrategy {
        static final String GROUP_FRIEND = "FRIEND";

        FriendGroupStrategy() {
            // Function entries go to the "?" group with an empty title and friends go to FRIEND.
            // These keys match the ones belongs returns.
            add("?", 0, "");
            add(GROUP_FRIEND, 1, "好友");
        }

        @Override
        public String belongs(AbsContactItem item) {
            switch (item.getItemType()) {
                case ITEM_FUNC:
                    return "?";
                case ITEM_FRIEND:
                    return GROUP_FRIEND;
                // Items of any other type get no group key.
                default:
                    return null;
            }
        }
    }
}
