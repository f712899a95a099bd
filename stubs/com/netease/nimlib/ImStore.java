// Stand-in for the IM cloud SDK's local store and services: in-memory, no cloud.
package com.netease.nimlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.q.a;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestFuture;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The one in-memory store behind every service NIMClient.getService hands out: the login state,
 * the messages kept on this device, the recent contacts and unread counts made from them, the
 * teams and the users. Callbacks and observers are called on the main thread, never inline.
 * <p>
 * Besides the services, others in this process (the UI kit, the backend stand-in, tests) use:
 * receiveMessage (a message from someone else), readTeamMessage (someone read a team message),
 * setStatus and setOtherClients (login events), putTeam / removeTeam (teams the server made),
 * putUserInfo (names and avatars), publishEvent (someone's online state), receiveSystemMessage and
 * sendCustomNotification (the app server's notices).
 */
public final class ImStore implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve,
        TeamService, TeamServiceObserver, UserService, EventSubscribeService, EventSubscribeServiceObserver,
        SystemMessageService, SystemMessageObserver {

    /** Failure codes handed to RequestCallback.onFailed. */
    private static final int CODE_BAD_LOGIN_INFO = 302;
    private static final int CODE_NOT_FOUND = 404;
    private static final int CODE_NOT_LOGGED_IN = 1000;

    private static final String CHANNEL_ID = "im_message";

    private static final ImStore INSTANCE = new ImStore();

    private Context context;
    private boolean notificationOn = true;
    private StatusBarNotificationConfig notificationConfig;

    private String account;
    private String lastAccount;

    private final List<IMMessage> messages = new ArrayList<>();
    private final Map<String, Recent> recents = new HashMap<>();
    private MsgAttachmentParser parser;
    private String chattingKey;

    private final Map<String, TeamRecord> teams = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    /** Team messages sent from here (uuid) -> the members who have read them. */
    private final Map<String, Set<String>> teamReaders = new HashMap<>();

    /** Subscriptions and latest events, keyed by event type and publisher. */
    private final Map<String, Long> subscriptionExpiry = new HashMap<>();
    private final Map<String, Event> latestEvents = new HashMap<>();

    private final List<SystemMessage> systemMessages = new ArrayList<>();
    private int systemUnread;

    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private final List<Observer<List<OnlineClient>>> clientObservers = new ArrayList<>();
    private final List<Observer<List<IMMessage>>> messageObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private final List<Observer<List<Team>>> teamUpdateObservers = new ArrayList<>();
    private final List<Observer<Team>> teamRemoveObservers = new ArrayList<>();
    private final List<Observer<List<Event>>> eventObservers = new ArrayList<>();
    private final List<Observer<Integer>> systemUnreadObservers = new ArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();

    private ImStore() {
    }

    public static ImStore get() {
        return INSTANCE;
    }

    /** A new device: its local store forgets messages, teams, users, events and system messages. */
    public void wipe() {
        messages.clear();
        recents.clear();
        teams.clear();
        users.clear();
        teamReaders.clear();
        subscriptionExpiry.clear();
        latestEvents.clear();
        systemMessages.clear();
        systemUnread = 0;
        chattingKey = null;
        lastAccount = null;
    }

    // ---- set-up (NIMClient) ----

    /**
     * The app starts: nobody is logged in yet. Kept messages, teams and users stay, as a
     * device's local store would.
     */
    public synchronized void init(Context context, SDKOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        account = null;
        chattingKey = null;
        if (options != null && options.statusBarNotificationConfig != null) {
            notificationConfig = options.statusBarNotificationConfig;
        }
    }

    public synchronized void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public synchronized void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    // ---- sign-in ----

    /** The account logged in, or null. */
    public synchronized String getAccount() {
        return account;
    }

    /**
     * Any account with a token logs in. Messages and recent contacts belong to an account, so a
     * login as another account than the last one starts them afresh; teams and users stay.
     */
    @Override
    public synchronized RequestFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return done(null, CODE_BAD_LOGIN_INFO);
        }
        if (lastAccount != null && !lastAccount.equals(info.getAccount())) {
            messages.clear();
            recents.clear();
        }
        account = info.getAccount();
        lastAccount = account;
        setStatus(StatusCode.LOGINING);
        setStatus(StatusCode.LOGINED);
        return done(info, 0);
    }

    @Override
    public synchronized void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    /** Sets the login state and tells the online-status observers. */
    public synchronized void setStatus(StatusCode code) {
        deliver(statusObservers, code);
    }

    /** Tells the other-client observers which other clients share this account. */
    public synchronized void setOtherClients(List<OnlineClient> clients) {
        deliver(clientObservers, (List<OnlineClient>) new ArrayList<>(clients));
    }

    @Override
    public synchronized void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    @Override
    public synchronized void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        register(clientObservers, observer, register);
    }

    // ---- messages ----

    @Override
    public synchronized RequestFuture<Void> sendMessage(IMMessage message, boolean resend) {
        boolean loggedIn = account != null;
        message.setStatus(loggedIn ? MsgStatusEnum.success : MsgStatusEnum.fail);
        if (loggedIn && message.getSessionType() == SessionTypeEnum.Team) {
            teamReaders.put(message.getUuid(), new HashSet<String>());
        }
        keep(message, MsgDirectionEnum.Out, true);
        return done(null, loggedIn ? 0 : CODE_NOT_LOGGED_IN);
    }

    @Override
    public synchronized RequestFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        keep(message, MsgDirectionEnum.Out, notify);
        return done(null, 0);
    }

    @Override
    public synchronized RequestFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        if (message instanceof a) {
            ((a) message).b(time);
        }
        return saveMessageToLocal(message, notify);
    }

    /**
     * A message from fromAccount arrives for the logged-in account. A custom attachment is rebuilt
     * from the JSON it travels as, with the registered parser. It adds to its recent contact's
     * unread count (unless its config turns that off or its session is on screen), and shows a
     * status bar notification when they are on.
     */
    public synchronized void receiveMessage(IMMessage message, String fromAccount) {
        if (message instanceof a) {
            ((a) message).setFromAccount(fromAccount);
        }
        MsgAttachment attachment = message.getAttachment();
        if (parser != null && message.getMsgType() == MsgTypeEnum.custom && attachment != null) {
            message.setAttachment(parser.parse(attachment.toJson(true)));
        }
        message.setStatus(MsgStatusEnum.success);
        Recent recent = keep(message, MsgDirectionEnum.In, true);
        boolean onScreen = key(message.getSessionId(), message.getSessionType()).equals(chattingKey);
        if (recent != null && !onScreen && (message.getConfig() == null || message.getConfig().enableUnreadCount)) {
            recent.unread++;
        }
        if (!onScreen) {
            showNotification(message);
        }
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        for (String uuid : uuids) {
            IMMessage message = find(uuid);
            if (message != null) {
                result.add(message);
            }
        }
        return result;
    }

    @Override
    public synchronized List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType, int limit) {
        List<IMMessage> result = new ArrayList<>();
        for (IMMessage message : messages) {
            if (message.getSessionType() == sessionType && TextUtils.equals(message.getSessionId(), sessionId)) {
                result.add(message);
            }
        }
        Collections.sort(result, new Comparator<IMMessage>() {
            @Override
            public int compare(IMMessage m1, IMMessage m2) {
                return Long.compare(m1.getTime(), m2.getTime());
            }
        });
        if (limit > 0 && result.size() > limit) {
            result = new ArrayList<>(result.subList(result.size() - limit, result.size()));
        }
        return result;
    }

    @Override
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> result = new ArrayList<RecentContact>(recents.values());
        Collections.sort(result, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact r1, RecentContact r2) {
                return Long.compare(r2.getTime(), r1.getTime());
            }
        });
        return result;
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Recent recent : recents.values()) {
            total += recent.unread;
        }
        return total;
    }

    @Override
    public synchronized void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Recent recent = recents.get(key(account, sessionType));
        if (recent != null && recent.unread > 0) {
            recent.unread = 0;
            deliver(recentObservers, Collections.<RecentContact>singletonList(recent));
        }
    }

    @Override
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingKey = account == null ? null : key(account, sessionType);
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public synchronized void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(messageObservers, observer, register);
    }

    @Override
    public synchronized void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        register(notificationObservers, observer, register);
    }

    /** A server pushes content to toAccount: the observers here get it while toAccount is logged in. */
    public synchronized void sendCustomNotification(String toAccount, String content) {
        if (toAccount.equals(account)) {
            deliver(notificationObservers, new CustomNotification(content));
        }
    }

    @Override
    public synchronized void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    /**
     * Keeps the message (a message with the same uuid is replaced), fills what the builder left
     * open, updates its session's recent contact (chat rooms have none) and, if notify, tells the
     * observers. Returns the recent contact, or null.
     */
    private Recent keep(IMMessage message, MsgDirectionEnum direct, boolean notify) {
        if (message instanceof a) {
            a m = (a) message;
            m.setDirect(direct);
            if (m.getFromAccount() == null) {
                m.setFromAccount(account);
            }
            if (m.getTime() == 0) {
                m.b(System.currentTimeMillis());
            }
        }
        IMMessage old = find(message.getUuid());
        if (old != null) {
            messages.remove(old);
        }
        messages.add(message);

        Recent recent = null;
        if (message.getSessionType() != SessionTypeEnum.ChatRoom) {
            String key = key(message.getSessionId(), message.getSessionType());
            recent = recents.get(key);
            if (recent == null) {
                recent = new Recent(message);
                recents.put(key, recent);
            } else if (message.getTime() >= recent.message.getTime()) {
                recent.message = message;
            }
        }
        if (notify) {
            deliver(messageObservers, Collections.singletonList(message));
            if (recent != null) {
                deliver(recentObservers, Collections.<RecentContact>singletonList(recent));
            }
        }
        return recent;
    }

    private IMMessage find(String uuid) {
        for (IMMessage message : messages) {
            if (TextUtils.equals(message.getUuid(), uuid)) {
                return message;
            }
        }
        return null;
    }

    private static String key(String sessionId, SessionTypeEnum sessionType) {
        return sessionType + "/" + sessionId;
    }

    private void showNotification(final IMMessage message) {
        final Context ctx = context;
        final StatusBarNotificationConfig config = notificationConfig;
        if (!notificationOn || config == null || ctx == null) {
            return;
        }
        String title = message.getFromAccount();
        if (message.getSessionType() == SessionTypeEnum.Team && teams.containsKey(message.getSessionId())) {
            title = teams.get(message.getSessionId()).name;
        } else if (users.containsKey(message.getFromAccount())) {
            title = users.get(message.getFromAccount()).name;
        }
        final String text = !TextUtils.isEmpty(message.getContent()) ? message.getContent()
                : "[" + message.getMsgType() + "]";
        final String contentTitle = title;
        post(new Runnable() {
            @Override
            public void run() {
                NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "IM",
                            NotificationManager.IMPORTANCE_DEFAULT));
                    builder = new Notification.Builder(ctx, CHANNEL_ID);
                } else {
                    builder = new Notification.Builder(ctx);
                }
                int icon = ctx.getApplicationInfo().icon;
                builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                        .setContentTitle(contentTitle)
                        .setContentText(text)
                        .setWhen(message.getTime())
                        .setAutoCancel(true);
                if (config.ring) {
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                }
                if (config.notificationEntrance != null) {
                    Intent intent = new Intent(ctx, config.notificationEntrance)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    builder.setContentIntent(PendingIntent.getActivity(ctx, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                }
                manager.notify(key(message.getSessionId(), message.getSessionType()).hashCode(), builder.build());
            }
        });
    }

    // ---- teams ----

    /**
     * Creates or replaces a team and tells the team-update observers.
     */
    public synchronized Team putTeam(String teamId, String name, TeamTypeEnum type, List<String> members,
                                     String extension, String extServer) {
        TeamRecord team = new TeamRecord(teamId, name, type, new ArrayList<>(members), extension, extServer);
        teams.put(teamId, team);
        deliver(teamUpdateObservers, Collections.<Team>singletonList(team));
        return team;
    }

    /**
     * Removes a team and tells the team-remove observers.
     */
    public synchronized void removeTeam(String teamId) {
        TeamRecord team = teams.remove(teamId);
        if (team != null) {
            deliver(teamRemoveObservers, (Team) team);
        }
    }

    @Override
    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    @Override
    public synchronized List<Team> queryTeamListBlock() {
        List<Team> result = new ArrayList<>();
        for (TeamRecord team : teams.values()) {
            if (team.members.contains(account)) {
                result.add(team);
            }
        }
        return result;
    }

    @Override
    public synchronized int queryTeamCountByTypeBlock(TeamTypeEnum type) {
        int count = 0;
        for (Team team : queryTeamListBlock()) {
            if (team.getType() == type) {
                count++;
            }
        }
        return count;
    }

    @Override
    public synchronized List<TeamMember> queryMemberListBlock(String teamId) {
        List<TeamMember> result = new ArrayList<>();
        TeamRecord team = teams.get(teamId);
        if (team != null) {
            for (String member : team.members) {
                result.add(new Member(member));
            }
        }
        return result;
    }

    /** A team member reads a team message (on their own device): the read is kept for its sender. */
    public synchronized void readTeamMessage(String uuid, String member) {
        if (teamReaders.containsKey(uuid)) {
            teamReaders.get(uuid).add(member);
        }
    }

    /**
     * The team's members but the sender, split by whether they have read the message (readTeamMessage);
     * fails for a message never sent to a team (one only saved on this device has no receipts).
     */
    @Override
    public synchronized RequestFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage message) {
        TeamRecord team = message.getSessionType() == SessionTypeEnum.Team ? teams.get(message.getSessionId()) : null;
        Set<String> readers = teamReaders.get(message.getUuid());
        if (team == null || readers == null) {
            return done(null, CODE_NOT_FOUND);
        }
        List<String> read = new ArrayList<>();
        List<String> unread = new ArrayList<>();
        for (String member : team.members) {
            if (!member.equals(message.getFromAccount())) {
                (readers.contains(member) ? read : unread).add(member);
            }
        }
        return done(new TeamMsgAckInfo(read, unread), 0);
    }

    @Override
    public synchronized void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        register(teamUpdateObservers, observer, register);
    }

    @Override
    public synchronized void observeTeamRemove(Observer<Team> observer, boolean register) {
        register(teamRemoveObservers, observer, register);
    }

    // ---- users ----

    public synchronized void putUserInfo(String account, String name, String avatar) {
        users.put(account, new User(account, name, avatar));
    }

    @Override
    public synchronized UserInfo getUserInfo(String account) {
        return users.get(account);
    }

    // ---- events (online state) ----

    /**
     * Someone publishes an event; subscribers of its type and publisher get it.
     */
    public synchronized void publishEvent(Event event) {
        String key = event.getEventType() + "/" + event.getPublisherAccount();
        latestEvents.put(key, event);
        Long expiry = subscriptionExpiry.get(key);
        if (expiry != null && expiry > System.currentTimeMillis()) {
            deliver(eventObservers, Collections.singletonList(event));
        }
    }

    @Override
    public synchronized void subscribeEvent(EventSubscribeRequest request) {
        List<Event> current = new ArrayList<>();
        for (String publisher : request.getPublishers()) {
            String key = request.getEventType() + "/" + publisher;
            subscriptionExpiry.put(key, System.currentTimeMillis() + request.getExpiry() * 1000);
            if (request.isSyncCurrentValue() && latestEvents.containsKey(key)) {
                current.add(latestEvents.get(key));
            }
        }
        if (!current.isEmpty()) {
            deliver(eventObservers, current);
        }
    }

    @Override
    public synchronized void observeEventChanged(Observer<List<Event>> observer, boolean register) {
        register(eventObservers, observer, register);
    }

    // ---- system messages ----

    public synchronized void receiveSystemMessage(SystemMessage message) {
        systemMessages.add(0, message);
        systemUnread++;
        deliver(systemUnreadObservers, systemUnread);
    }

    @Override
    public synchronized List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
        int from = Math.min(offset, systemMessages.size());
        return new ArrayList<>(systemMessages.subList(from, Math.min(systemMessages.size(), from + limit)));
    }

    @Override
    public synchronized int querySystemMessageUnreadCountBlock() {
        return systemUnread;
    }

    @Override
    public synchronized void resetSystemMessageUnreadCount() {
        if (systemUnread != 0) {
            systemUnread = 0;
            deliver(systemUnreadObservers, 0);
        }
    }

    @Override
    public synchronized void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        for (SystemMessage message : systemMessages) {
            if (message.getMessageId() == messageId) {
                message.setStatus(status);
            }
        }
    }

    @Override
    public synchronized void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        register(systemUnreadObservers, observer, register);
    }

    // ---- delivery on the main thread ----

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static <T> void register(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    /** Calls the observers registered when the event is delivered. */
    private <T> void deliver(final List<Observer<T>> observers, final T event) {
        post(new Runnable() {
            @Override
            public void run() {
                List<Observer<T>> now;
                synchronized (ImStore.this) {
                    now = new ArrayList<>(observers);
                }
                for (Observer<T> observer : now) {
                    observer.onEvent(event);
                }
            }
        });
    }

    /** A finished request: success with value when code is 0, else a failure with that code. */
    private <T> RequestFuture<T> done(final T value, final int code) {
        return new RequestFuture<T>() {
            @Override
            public void setCallback(final RequestCallback<T> callback) {
                if (callback == null) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callback.onSuccess(value);
                        } else {
                            callback.onFailed(code);
                        }
                    }
                });
            }
        };
    }

    // ---- models ----

    private static final class Recent implements RecentContact {
        IMMessage message;
        int unread;

        Recent(IMMessage message) {
            this.message = message;
        }

        @Override
        public String getContactId() {
            return message.getSessionId();
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return message.getSessionType();
        }

        @Override
        public String getRecentMessageId() {
            return message.getUuid();
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }

        @Override
        public String getFromAccount() {
            return message.getFromAccount();
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return message.getMsgType();
        }

        @Override
        public String getContent() {
            return message.getContent();
        }

        @Override
        public MsgAttachment getAttachment() {
            return message.getAttachment();
        }

        @Override
        public long getTime() {
            return message.getTime();
        }
    }

    private static final class TeamRecord implements Team {
        final String id;
        final String name;
        final TeamTypeEnum type;
        final List<String> members;
        final String extension;
        final String extServer;

        TeamRecord(String id, String name, TeamTypeEnum type, List<String> members, String extension,
                   String extServer) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.members = members;
            this.extension = extension;
            this.extServer = extServer;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public TeamTypeEnum getType() {
            return type;
        }

        @Override
        public String getExtension() {
            return extension;
        }

        @Override
        public String getExtServer() {
            return extServer;
        }
    }

    private static final class Member implements TeamMember {
        private final String account;

        Member(String account) {
            this.account = account;
        }

        @Override
        public String getAccount() {
            return account;
        }
    }

    private static final class User implements UserInfo {
        private final String account;
        private final String name;
        private final String avatar;

        User(String account, String name, String avatar) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }
}
