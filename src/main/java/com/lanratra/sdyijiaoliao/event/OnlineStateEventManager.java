/*
 * checkSubscribe is the entry point. The first call for an account records it, registers the
 * shared event observer if none is registered yet, and asks the SDK to subscribe to that account's
 * online-state events with the current value synced. The observer later receives event batches,
 * drops those rejected by EventFilter and converts each online-state event with toOnlineState. It
 * stores the result in OnlineStateEventCache, where a null result clears the entry.
 * getOnlineClientContent turns a cached state into display text.
 */
package com.lanratra.sdyijiaoliao.event;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 在线状态事件的订阅和显示文本。
 * 事件类型1为在线状态；事件值1为登录（在线），其他值为登出/断开（离线）；
 * 事件的config为JSON：{"client":端类型,"net_state":网络,"online_state":自定义在线状态}。
 */
public class OnlineStateEventManager {

    public static final int EVENT_TYPE_ONLINE_STATE = 1;
    public static final int EVENT_VALUE_LOGIN = 1;

    /**
     * 订阅有效期（秒）：7天
     */
    private static final long SUBSCRIBE_EXPIRY = 7 * 24 * 3600;

    /**
     * Accounts already passed to checkSubscribe; guarded by the class lock that checkSubscribe
     * holds.
     */
    private static final Set<String> subscribedAccounts = new HashSet<>();

    /**
     * Set once the observer is registered, so it is registered only once per process.
     */
    private static boolean observing = false;

    /**
     * 第一次遇到某个账号时订阅它的在线状态，并同步当前状态
     */
    public static synchronized void checkSubscribe(String account) {
        if (subscribedAccounts.contains(account)) {
            return;
        }
        // The account is recorded before the request is sent, so any later call for it returns
        // early whatever the request's outcome.
        subscribedAccounts.add(account);
        if (!observing) {
            observing = true;
            // Registration comes before the first subscribe request, so its events, including the
            // synced current value, have an observer to reach.
            NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(eventObserver, true);
        }
        EventSubscribeRequest request = new EventSubscribeRequest();
        request.setEventType(EVENT_TYPE_ONLINE_STATE);
        // One request per account, with that account as the only publisher.
        request.setPublishers(Collections.singletonList(account));
        request.setExpiry(SUBSCRIBE_EXPIRY);
        request.setSyncCurrentValue(true);
        NIMClient.getService(EventSubscribeService.class).subscribeEvent(request);
    }

    /**
     * A single observer serves all subscribed accounts; events of other types in a batch are
     * skipped.
     */
    private static final Observer<List<Event>> eventObserver = new Observer<List<Event>>() {
        @Override
        public void onEvent(List<Event> events) {
            List<Event> newer = EventFilter.getInstance().filterOlderEvent(events);
            if (newer == null) {
                return;
            }
            for (Event event : newer) {
                if (event.getEventType() == EVENT_TYPE_ONLINE_STATE) {
                    // Each event overwrites or removes the publisher's entry, so within one batch
                    // the last online-state event for an account wins.
                    OnlineStateEventCache.cacheOnlineState(event.getPublisherAccount(), toOnlineState(event));
                }
            }
        }
    };

    /**
     * 登录事件转为在线状态；登出或断开返回null（离线）
     */
    private static OnlineState toOnlineState(Event event) {
        // Any value other than 1, such as a logout or disconnect, yields null, which removes the
        // account from the cache.
        if (event.getEventValue() != EVENT_VALUE_LOGIN) {
            return null;
        }
        // Defaults used when config is empty or cannot be parsed; fastjson's getIntValue also
        // gives 0 for a missing key.
        int client = 0;
        int netState = 0;
        int onlineState = 0;
        String config = event.getConfig();
        if (!TextUtils.isEmpty(config)) {
            // If parsing fails midway, values read before the exception are kept and the rest stay
            // 0.
            try {
                JSONObject json = JSON.parseObject(config);
                client = json.getIntValue("client");
                netState = json.getIntValue("net_state");
                onlineState = json.getIntValue("online_state");
            } catch (Exception e) {
                // 无法解析的config只按在线处理
            }
        }
        return new OnlineState(client, netState, onlineState);
    }

    /**
     * 显示文本：simple时例如“iOS在线”；否则带上网络，例如“Android - WiFi在线”。没有状态时为“离线”。
     */
    public static String getOnlineClientContent(Context context, OnlineState onlineState, boolean simple) {
        if (onlineState == null) {
            return "离线";
        }
        String client = getClientName(onlineState.getOnlineClient());
        // A missing online state reads as "在线".
        String state = onlineState.getOnlineState() == null ? OnlineStateCode.Online.getText() : onlineState.getOnlineState().getText();
        StringBuilder sb = new StringBuilder(client);
        // The network part is skipped in simple mode and when the net state is absent or has empty
        // text, as Unknown does. For example, client Android with an Unknown network and state
        // Busy gives "Android忙碌".
        if (!simple && onlineState.getNetState() != null && !TextUtils.isEmpty(onlineState.getNetState().getText())) {
            sb.append(" - ").append(onlineState.getNetState().getText());
        }
        sb.append(state);
        return sb.toString();
    }

    /**
     * Windows and Mac both show as "电脑". Any unlisted client type gives an empty name, so the text
     * starts directly with the state, such as "离开".
     */
    private static String getClientName(int clientType) {
        switch (clientType) {
            case ClientType.AOS:
                return "Android";
            case ClientType.iOS:
                return "iOS";
            case ClientType.Web:
                return "网页";
            case ClientType.Windows:
            case ClientType.MAC:
                return "电脑";
            default:
                return "";
        }
    }
}
