/*
 * Lists up to 100 IM system messages from the local SystemMessageService and rebuilds the list on
 * every onResume, so returning from a profile shows changes made there. Each reload also resets
 * the service's unread count. The activity acts as the adapter delegate, declaring one row type,
 * SystemMessageViewHolder, enabled at every position. It is also the rows' listener: taps open the
 * profile screen, and ignore taps update the status and then reload.
 */
package com.lanratra.sdyijiaoliao.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.community.widgets.TitleBar;
import com.lanratra.sdyijiaoliao.contact.adapter.SystemMessageAdapter;
import com.lanratra.sdyijiaoliao.contact.viewholder.SystemMessageViewHolder;
import com.lanratra.sdyijiaoliao.view.main.activity.UserProfileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * "新的朋友": the IM system messages about friends (who added or asked to add the current user),
 * newest first. Opening the screen marks them read; tapping one opens the sender's profile, where
 * the friend can be added back; "忽略" marks it ignored (no friend is added).
 */
public class SystemMessageActivity extends BaseActivity implements TAdapterDelegate,
        SystemMessageViewHolder.SystemMessageListener {

    /**
     * Maximum number of messages read per load, starting at offset 0; older ones are not shown.
     */
    private static final int LOAD_LIMIT = 100;
    /**
     * Source type sent with an add-friend request made from a profile opened here.
     */
    private static final int PROFILE_SOURCE = 20;

    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled, never
     * replaced.
     */
    private final List<SystemMessage> items = new ArrayList<>();
    private SystemMessageAdapter adapter;
    private TextView emptyTv;

    public static void start(Context context) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task, closing the screens
        // above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);

        TitleBar titleBar = (TitleBar) findViewById(R.id.system_msg_title_bar);
        titleBar.setTitle(R.string.system_msg_title);
        titleBar.setTitleColor(getResources().getColor(R.color.color_black_333333));
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_efefef));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emptyTv = (TextView) findViewById(R.id.system_msg_empty);
        ListView listView = (ListView) findViewById(R.id.system_msg_list);
        adapter = new SystemMessageAdapter(this, items, this, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
    }

    private void loadMessages() {
        SystemMessageService service = NIMClient.getService(SystemMessageService.class);
        items.clear();
        // A null result is treated as no messages.
        List<SystemMessage> messages = service.querySystemMessagesBlock(0, LOAD_LIMIT);
        if (messages != null) {
            items.addAll(messages);
        }
        adapter.notifyDataSetChanged();
        emptyTv.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // The count is reset after the query, each time the screen resumes or an item is ignored.
        service.resetSystemMessageUnreadCount();
    }

    @Override
    public void onItemClick(SystemMessage message) {
        UserProfileActivity.start(this, message.getFromAccount(), PROFILE_SOURCE);
    }

    @Override
    public void onIgnore(SystemMessage message) {
        // The status is saved first and the list reread, so the row redraws as "已忽略" with its
        // button disabled.
        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), SystemMessageStatus.ignored);
        loadMessages();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return SystemMessageViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return true;
    }
}
