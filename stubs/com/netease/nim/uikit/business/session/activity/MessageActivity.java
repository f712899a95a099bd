// Stand-in for the IM UI kit's chat screen (P2P and team), written from this project's callers. It lists the
// session's messages, sends text, and offers the session's "+" panel actions, passing their activity
// results back with the panel bits stripped.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends UI {

    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_FLAG = "flag";

    private String account;
    private SessionTypeEnum sessionType;
    private List<BaseAction> actions = new ArrayList<>();

    private MsgAdapter adapter;
    private RecyclerView messageList;
    private EditText input;
    private GridView actionGrid;

    public static void start(Context context, String account, SessionTypeEnum type, String userId, int flag) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_FLAG, flag);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public String getAccount() {
        return account;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_kit_message_activity);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);
        if (sessionType == null) {
            sessionType = SessionTypeEnum.P2P;
        }
        SessionCustomization customization = NimUIKitImpl.getCustomization(sessionType, account);
        if (customization != null && customization.actions != null) {
            actions = customization.actions;
        }

        findView(R.id.nim_kit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findView(R.id.nim_kit_title)).setText(NimUIKitImpl.getSessionTitle(account, sessionType));
        OnlineStateContentProvider online = NimUIKitImpl.getOnlineStateContentProvider();
        if (sessionType == SessionTypeEnum.P2P && online != null) {
            TextView state = findView(R.id.nim_kit_online_state);
            state.setText(online.getDetailDisplay(account));
            state.setVisibility(View.VISIBLE);
        }

        messageList = findView(R.id.nim_kit_message_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        adapter = new MsgAdapter(messageList);
        messageList.setAdapter(adapter);

        // In this stub the bottom bar holds only a text box, a send button and the "+" panel. The
        // UI kit's own chat screen also has voice recording and an emoji picker, and this stub has
        // neither.
        input = findView(R.id.nim_kit_input);
        findView(R.id.nim_kit_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });

        actionGrid = findView(R.id.nim_kit_action_grid);
        actionGrid.setAdapter(new ActionAdapter());
        actionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                actionGrid.setVisibility(View.GONE);
                actions.get(position).onClick();
            }
        });
        View more = findView(R.id.nim_kit_more);
        more.setVisibility(actions.isEmpty() ? View.GONE : View.VISIBLE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard(false);
                actionGrid.setVisibility(actionGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        NimUIKitImpl.onSessionOpened(account, sessionType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the actions are shared by every chat screen: they act for the one in front
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setContainer(new Container(this, account, sessionType));
            actions.get(i).setIndex(i);
        }
        NIMClient.getService(MsgService.class).setChattingAccount(account, sessionType);
        NIMClient.getService(MsgService.class).clearUnreadCount(account, sessionType);
        // back in front: the list (and the read tips of my team messages) may have changed meanwhile
        refresh();
    }

    @Override
    protected void onPause() {
        NIMClient.getService(MsgService.class).setChattingAccount(null, null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (actionGrid.getVisibility() == View.VISIBLE) {
            actionGrid.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /** Sends a message into this chat and shows it. */
    public void sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        refresh();
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        sendMessage(MessageBuilder.createTextMessage(account, sessionType, text));
        input.setText("");
    }

    private void refresh() {
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListBlock(account, sessionType, 0);
        adapter.setNewData(messages == null ? new ArrayList<IMMessage>() : new ArrayList<>(messages));
        if (adapter.getItemCount() > 0) {
            messageList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage m : messages) {
                if (account.equals(m.getSessionId()) && m.getSessionType() == sessionType) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed()) {
                                refresh();
                            }
                        }
                    });
                    return;
                }
            }
        }
    };

    private class ActionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return actions.size();
        }

        @Override
        public Object getItem(int position) {
            return actions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.nim_kit_action_item, parent, false);
            BaseAction action = actions.get(position);
            ImageView icon = (ImageView) view.findViewById(R.id.nim_kit_action_icon);
            TextView title = (TextView) view.findViewById(R.id.nim_kit_action_title);
            if (action.getIconResId() != 0) {
                icon.setImageResource(action.getIconResId());
            } else {
                icon.setImageDrawable(null);
            }
            title.setText(action.getTitleId() != 0 ? getString(action.getTitleId()) : "");
            return view;
        }
    }
}
