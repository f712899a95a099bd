// Stand-in for the IM UI kit's RecentContactsFragment (the list of recent chats), written from this
// project's callers. Arguments: "userId" (the signed-in user) and "showAssistant" (default true: a search
// bar and the assistant entry head the list). While it lives (from login, on the main tab), it also turns
// the app server's meeting-room notices into sticky SystemMessageModel events for the rooms grid.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.recent.holder.RecentViewHolder;
import com.netease.nim.uikit.business.recent.model.SystemMessageModel;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecentContactsFragment extends TFragment {

    public interface onClickAssistantListener {
        void onClickAsstitant();

        void onClickSearch();
    }

    private static final String ASSISTANT = "assistant";

    private RecentContactsCallback callback;
    private onClickAssistantListener assistantListener;
    private View footerView;
    private boolean showAssistant = true;

    private RecyclerView recyclerView;
    private RecentContactAdapter adapter;
    private View emptyView;
    private DropFake assistantUnread;

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
        if (adapter != null) {
            adapter.setCallback(callback);
        }
    }

    public void setAssistantListener(onClickAssistantListener listener) {
        this.assistantListener = listener;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        if (adapter != null) {
            adapter.setFooterView(footerView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_kit_recent_contacts, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        String userId = args == null ? null : args.getString("userId");
        showAssistant = args == null || args.getBoolean("showAssistant", true);

        recyclerView = (RecyclerView) getView().findViewById(R.id.nim_kit_recent_list);
        emptyView = getView().findViewById(R.id.nim_kit_recent_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecentContactAdapter(recyclerView);
        adapter.setCallback(callback);
        adapter.setUserId(userId);
        if (showAssistant) {
            adapter.setHeaderView(createHeader());
        }
        if (footerView != null) {
            adapter.setFooterView(footerView);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new SimpleClickListener<RecentContactAdapter>() {
            @Override
            public void onItemClick(RecentContactAdapter a, View view, int position) {
                RecentContact recent = a.getItem(position);
                if (recent != null && callback != null) {
                    callback.onItemClick(recent);
                }
            }

            // Long press does nothing in this stub; the kit instead offers a menu to delete the
            // chat or pin it to the top.
            @Override
            public void onItemLongClick(RecentContactAdapter a, View view, int position) {
            }

            @Override
            public void onItemChildClick(RecentContactAdapter a, View view, int position) {
            }

            @Override
            public void onItemChildLongClick(RecentContactAdapter a, View view, int position) {
            }
        });

        DropManager.getInstance().setDropListener(new DropManager.IDropListener() {
            @Override
            public void onDropEnd(Object id) {
                if (id instanceof RecentContact) {
                    RecentContact recent = (RecentContact) id;
                    NIMClient.getService(MsgService.class).clearUnreadCount(recent.getContactId(), recent.getSessionType());
                    load();
                }
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, true);
        load();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            load();
        }
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, false);
        super.onDestroy();
    }

    private View createHeader() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.nim_kit_recent_header, recyclerView, false);
        header.findViewById(R.id.nim_kit_recent_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (assistantListener != null) {
                    assistantListener.onClickSearch();
                }
            }
        });
        header.findViewById(R.id.nim_kit_recent_assistant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (assistantListener != null) {
                    assistantListener.onClickAsstitant();
                }
            }
        });
        assistantUnread = (DropFake) header.findViewById(R.id.nim_kit_recent_assistant_unread);
        RecentViewHolder.assistantDropFake = assistantUnread;
        return header;
    }

    /** Reloads the list from the SDK and reports the unread total. */
    private void load() {
        // The list is read synchronously, on the calling thread, whereas the kit queries recent
        // contacts asynchronously and fills the list in a callback.
        List<RecentContact> all = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        List<RecentContact> items = new ArrayList<>();
        int unread = 0;
        int assistantCount = 0;
        if (all != null) {
            for (RecentContact r : all) {
                unread += r.getUnreadCount();
                if (showAssistant && ASSISTANT.equals(r.getContactId()) && r.getSessionType() == SessionTypeEnum.P2P) {
                    assistantCount = r.getUnreadCount();
                } else {
                    items.add(r);
                }
            }
        }
        // Rows are ordered by last-message time only, newest first, while the kit also puts
        // contacts tagged as sticky above the rest.
        Collections.sort(items, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        adapter.setNewData(items);
        if (assistantUnread != null) {
            assistantUnread.setText(String.valueOf(assistantCount));
            assistantUnread.setVisibility(assistantCount > 0 ? View.VISIBLE : View.GONE);
        }
        emptyView.setVisibility(items.isEmpty() && !showAssistant && footerView == null ? View.VISIBLE : View.GONE);
        if (callback != null) {
            callback.onRecentContactsLoaded();
            callback.onUnreadCountChange(unread);
        }
    }

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recents) {
            if (getActivity() == null || adapter == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        load();
                    }
                }
            });
        }
    };

    /** A notice carrying an "appointment" (a meeting-room place booked or freed) goes to the rooms grid. */
    private final Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            JsonElement appointment = new JsonParser().parse(notification.getContent()).getAsJsonObject().get("appointment");
            if (appointment != null) {
                EventBus.getDefault().postSticky(new SystemMessageModel(
                        new Gson().fromJson(appointment, SystemMessageModel.CompanyAppointmentModel.class)));
            }
        }
    };
}
