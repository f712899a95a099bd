// Part of the stand-in for the app's HTTP backend (see BackendServer): the main screens' paths. Friends
// and finding people (search, AI suggestions, the assistant's recommendations), task beans and daily
// sign-in, real-name authentication, the assistant's system messages and to-do list, the explore tab
// (discovery tips, shake, web login by QR code), the companion rooms by floor.
package com.lanratra.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Registers in-memory handlers on the given server for the main screens: friends and people
 * search, beans and sign-in, real-name checks, the assistant's messages and to-do list, explore,
 * contract evaluations and companion rooms. It also records itself by server so that of(s) can
 * find it. Every handler keeps its state in this object's maps and sets, and reads users,
 * projects, contracts and evaluations from the server's other parts. The to-do list is rebuilt on
 * each request from finished contracts the user has not yet evaluated. A floor's rooms are created
 * when that floor's list is first asked for, with ids like "3-1". A seat not pinged for two
 * minutes is freed the next time that list is read.
 */
public class MainPaths {

    /** A system message or a to-do item (bean SystemPushMsg); status 1 unread, 2 read. */
    public static class PushMsg {
        public String id;
        public String title;
        public String content;
        public long createTime;
        public int status = 1;
        public int redirectType;
        public String redirectParams = "{}";
        public String toId;
        transient String userId;
    }

    private final BackendServer s;
    /** Friend pairs, "smallerId|largerId" (the app sends the two ids in either order). */
    private final Set<String> friends = new HashSet<>();
    /** "userId|otherId": recommendations the user removed from the assistant's list. */
    private final Set<String> removed = new HashSet<>();
    /** userId → how many AI suggestions were handed out (the next one follows). */
    private final Map<String, Integer> aiCursor = new HashMap<>();
    private final Map<String, Integer> beans = new HashMap<>();
    private final Map<String, String> signInDay = new HashMap<>();
    private final Map<String, String> idCards = new HashMap<>();
    private final List<PushMsg> messages = new ArrayList<>();
    /** Ids of to-do items marked read. */
    private final Set<String> todoRead = new HashSet<>();
    private int nextId = 1;
    private final Map<String, Long> lastLook = new HashMap<>();
    private final Map<String, String> webLogins = new HashMap<>();
    private final Random random = new Random();

    /** A companion room (bean CompanyRoomModel): its call room and who sits on which seat. */
    public static class Room {
        public String id;
        public String floorNum;
        public String tRoomId = "";
        public final Map<Integer, String> seats = new HashMap<>();
        /** userId → when the user last joined or pinged (a seat not pinged for SEAT_TIMEOUT frees itself). */
        final Map<String, Long> alive = new HashMap<>();
    }

    static final int ROOMS_PER_FLOOR = 4;
    static final long SEAT_TIMEOUT = 2 * 60 * 1000;
    public final Map<String, Room> rooms = new HashMap<>();

    private static final Map<BackendServer, MainPaths> BY_SERVER = new HashMap<>();

    MainPaths(BackendServer s) {
        this.s = s;
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, this);
        }
        friends();
        beans();
        pushes();
        explore();
        evaluations();
        companionRooms();
    }

    /** The main screens' state of this server (for tests). */
    public static MainPaths of(BackendServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    // ---- friends and finding people ----

    private void friends() {
        s.on("sdyk-chat/auth/checkIsFriend/v304/checkIsFriend.shtml", req ->
                Json.obj("isFriend", isFriend(req.need("fromId"), req.need("toId")) ? 1 : 0,
                        "isBlacklist", s.company.blocked(req.need("fromId"), req.need("toId")) ? 1 : 0));
        s.on("sdyk-chat/auth/addFriend/v304/addFriend.shtml", req -> {
            UserPaths.User from = s.users.user(req.need("fromId")), to = s.users.user(req.need("toId"));
            if (from == to) {
                throw new BackendServer.Fail("不能添加自己为好友");
            }
            if (friends.add(pair(from.id, to.id))) {
                push(to.id, "好友通知", from.nickName + "添加你为好友", 15, "{}", from.id);
            }
            return null;
        });
        s.on("sdyk-chat/auth/delFriend/v304/delFriend.shtml", req -> {
            if (!friends.remove(pair(req.need("fromId"), req.need("toId")))) {
                throw new BackendServer.Fail("你们还不是好友");
            }
            return null;
        });
        // search by nickname, mobile or account number
        s.on("sdyk-big-data/getUserInfoForFriend/v304/getUserInfoForFriend.shtml", req -> {
            String key = req.get("searchInfo").trim();
            List<JsonObject> found = new ArrayList<>();
            for (UserPaths.User u : s.users.all()) {
                if (!key.isEmpty() && (u.nickName.contains(key) || u.mobile.equals(key) || u.jId.equals(key))) {
                    found.add(person(u));
                }
            }
            return Json.obj("pageNum", 1, "pageCount", found.size(), "recordList", found);
        });
        // AI suggestions: people who are not my friends yet, a different one on each call
        s.on("sdyk-big-data/getUserInfoForFriend/v304/getUserInfoForFriendAI.shtml", req -> {
            String me = s.users.user(req.need("userId")).id;
            List<JsonObject> others = new ArrayList<>();
            for (UserPaths.User u : s.users.all()) {
                // only people whose location is known: the AI team places them on its map
                if (!u.id.equals(me) && !isFriend(me, u.id) && u.latitude != null) {
                    others.add(person(u));
                }
            }
            if (others.isEmpty()) {
                throw new BackendServer.Fail("附近暂无可推荐的人");
            }
            int size = Math.max(1, req.getInt("pageSize", 10)), from = aiCursor.getOrDefault(me, 0);
            List<JsonObject> page = new ArrayList<>();
            for (int i = 0; i < Math.min(size, others.size()); i++) {
                page.add(others.get((from + i) % others.size()));
            }
            aiCursor.put(me, from + page.size());
            return Json.obj("pageNum", 1, "pageCount", others.size(), "recordList", page, "list", page);
        });
        // the assistant's recommendations under the chat list: the newest users I don't know yet
        s.on("sdyk-chat/auth/getFriendForZhuShou/v304/getFriends.shtml", req -> {
            String me = s.users.user(req.need("userId")).id;
            List<JsonObject> list = new ArrayList<>();
            List<UserPaths.User> newestFirst = s.users.all();
            java.util.Collections.reverse(newestFirst);
            for (UserPaths.User u : newestFirst) {
                if (list.size() < 5 && !u.id.equals(me) && !isFriend(me, u.id) && !removed.contains(me + "|" + u.id)) {
                    list.add(Json.obj("id", u.id, "nickName", u.nickName, "headpic", u.headpic,
                            "skills", u.skillNames.isEmpty() ? new String[0] : u.skillNames.split(",")));
                }
            }
            return list;
        });
        s.on("sdyk-chat/auth/deleteZhuShouFriends/v304/deleteFriends.shtml", req -> {
            removed.add(s.users.user(req.need("userId")).id + "|" + req.need("toId"));
            return null;
        });
        s.on("sdyk-border-service/findFirstIndustry/v304/findFirstIndustry.shtml", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement first : ReferencePaths.INDUSTRIES) {
                JsonObject f = first.getAsJsonObject();
                list.add(Json.obj("id", f.get("id"), "industryNameCn", f.get("industryNameCn"), "industryList", new ArrayList<>()));
            }
            return list;
        });
    }

    public boolean isFriend(String a, String b) {
        synchronized (s) {
            return friends.contains(pair(a, b));
        }
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    /** A person as the lists read one (AIUserInfo / AIGroupMember). */
    static JsonObject person(UserPaths.User u) {
        return Json.obj("id", u.id, "nickName", u.nickName, "headpic", u.headpic, "skills", u.skillNames,
                "jid", u.jId, "selfIntroduction", u.remark, "firstIndustries", u.industryNames,
                "location", u.latitude == null || u.longitude == null ? null : u.latitude + "," + u.longitude);
    }

    // ---- task beans, real-name authentication ----

    private void beans() {
        s.on("sdyk-user/auth/findTaskEarnsByUserId/v304/findTaskEarnsByUserId.shtml", req -> {
            UserPaths.User u = s.users.user(req.need("userId"));
            return Json.obj("isSignIn", today().equals(signInDay.get(u.id)) ? 1 : 0, "isRealNameAuth", u.isRealNameAuth,
                    "isResume", s.market.resumes.containsKey(u.id) ? 1 : 0, "virtualMoney", beans.getOrDefault(u.id, 0));
        });
        s.on("sdyk-user/auth/addUserSignIn/v304/addUserSignIn.shtml", req -> {
            UserPaths.User u = s.users.user(req.need("userId"));
            if (today().equals(signInDay.get(u.id))) {
                throw new BackendServer.Fail("今天已签到");
            }
            signInDay.put(u.id, today());
            beans.put(u.id, beans.getOrDefault(u.id, 0) + 20);
            return Json.obj("virtualMoney", beans.get(u.id));
        });
        s.on("sdyk-user/auth/findUserRealNameAuthInfo/v304/findUserRealNameAuthInfo.shtml", req -> {
            UserPaths.User u = s.users.user(req.need("userId"));
            return u.isRealNameAuth == 1 ? Json.obj("realName", u.realName, "idCard", idCards.get(u.id)) : null;
        });
        s.on("sdyk-third-party/auth/eSign/v304/personAuthentication.shtml", req -> {
            UserPaths.User u = s.users.user(req.need("userId"));
            String name = req.need("name").trim(), idno = req.need("idno").trim();
            if (!idno.matches("\\d{17}[\\dXx]")) {
                throw new BackendServer.Fail("身份证号码格式不正确");
            }
            u.realName = name;
            u.isRealNameAuth = 1;
            idCards.put(u.id, idno.toUpperCase());
            push(u.id, "实名认证", "你的实名认证已通过", 0, "{}", u.id);
            return null;
        });
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- explore: discovery tips, shake, web login by QR code ----

    private void explore() {
        s.on("sdyk-big-data/auth/findDiscoveryDataByUserId/v304/findDiscoveryDataByUserId.shtml", req -> {
            String me = s.users.user(req.need("userId")).id;
            List<String> industries = new ArrayList<>();
            for (String id : req.get("firstIndustryId").split("####")) {
                if (!id.trim().isEmpty()) {
                    industries.add(id.trim());
                }
            }
            // projects of others in my industries published since I last looked
            long since = lastLook.getOrDefault(me, 0L);
            boolean newProject = false;
            for (Market.Project p : s.market.projects.values()) {
                newProject |= p.status == 2 && p.releaseTime > since && !me.equals(p.releaseUserId)
                        && (industries.contains(p.projFirstIndustryId) || industries.contains(p.projSecondIndustryId));
            }
            lastLook.put(me, System.currentTimeMillis());
            CirclePaths circle = CirclePaths.of(s);
            List<JsonObject> notices = circle == null ? new ArrayList<JsonObject>() : new ArrayList<>(circle.noticesFor(me));
            JsonElement pic = notices.isEmpty() ? null : notices.get(0).get("responseUserHeadpic");
            return Json.obj("occasionLightenInfo", Json.obj("isLightenUp", notices.isEmpty() ? 0 : 1,
                    "lastSendOccasionUserHeadpic", pic == null || pic.isJsonNull() ? "" : pic.getAsString()),
                    "projectLightenInfo", Json.obj("isLightenUp", newProject ? 1 : 0), "displayNotices", notices);
        });
        s.on("sdyk-big-data/getUserForYaoYao/v304/getUserForYaoYao.shtml", req -> {
            String me = s.users.user(req.need("userId")).id;
            List<UserPaths.User> others = new ArrayList<>();
            for (UserPaths.User u : s.users.all()) {
                if (!u.id.equals(me)) {
                    others.add(u);
                }
            }
            if (others.isEmpty()) {
                throw new BackendServer.Fail("附近没有摇到人");
            }
            return person(others.get(random.nextInt(others.size())));
        });
        s.on("sdyk-big-data/getProjectInfoForYaoYao/v304/getProjectInfoForYaoYao.shtml", req -> {
            String me = s.users.user(req.need("userId")).id;
            List<Market.Project> open = new ArrayList<>();
            for (Market.Project p : s.market.projects.values()) {
                if (p.status == 2 && !me.equals(p.releaseUserId)) {
                    open.add(p);
                }
            }
            if (open.isEmpty()) {
                throw new BackendServer.Fail("没有摇到项目");
            }
            Market.Project p = open.get(random.nextInt(open.size()));
            return Json.obj("id", p.id, "projName", p.projName, "projDesc", p.projDesc, "createTime", p.releaseTime,
                    "paymentType", p.paymentType, "milestoneProjPartybLevel", p.milestoneProjPartybLevel);
        });
        // the web page shows a QR code holding a random key; the app confirms it for the user
        s.on("sdyk-user/loginforScanQrCode/v304/loginforScanQrCode.shtml", req -> {
            webLogins.put(req.need("randomUUid"), s.users.user(req.need("userId")).id);
            return null;
        });
    }

    /** The user a web page's QR key was confirmed for, or null. */
    public String webLogin(String key) {
        synchronized (s) {
            return webLogins.get(key);
        }
    }

    // ---- evaluating a finished contract, reviewing a milestone pay-out request ----

    private void evaluations() {
        // evaluateType 1: party A judges party B, 2: party B judges party A; the score sent is the sum of
        // six ratings of 0-10 each, kept as their mean (0-10) as the lists read it
        s.on("sdyk-agreement/auth/addContractEvaluate/v304/addContractEvaluate.shtml", req -> {
            Market.Contract c = s.market.contracts.get(req.need("contractId"));
            if (c == null) {
                throw new BackendServer.Fail("合同不存在");
            }
            String from = req.need("fromId");
            if (evaluated(c.id, from)) {
                throw new BackendServer.Fail("你已经评价过了");
            }
            Market.Evaluation e = new Market.Evaluation();
            e.contractId = c.id;
            e.fromUserId = from;
            e.toUserId = req.need("toId");
            e.toTeamId = e.toUserId.equals(c.toTeamId) ? c.toTeamId : null;
            e.evaluateType = req.getInt("evaluateType", 1);
            e.evaluateScore = (int) Math.round(Double.parseDouble(req.need("evaluateScore")) / 6);
            e.msg = req.get("msg");
            e.createTime = System.currentTimeMillis();
            s.market.evaluations.add(e);
            return null;
        });
        s.on("sdyk-agreement/auth/getProjectMilestonePayInfo/v304/getMilestonPayInfo.shtml", req -> {
            Market.Milestone ms = s.market.milestone(req.need("milestoneId"));
            if (ms == null || !ms.contractId.equals(req.get("contractId"))) {
                throw new BackendServer.Fail("里程碑不存在");
            }
            return Json.obj("applyId", ms.id, "mileName", "里程碑" + ms.orderNum, "mileDesc", ms.milestoneDesc,
                    "mileMoney", ms.milestoneMoney, "trustAmount", ms.trustAmount, "applyAccount", ms.applyAmount,
                    "remark", ms.applyRemark, "lastPaidTime", ms.milestoneLimitedTime, "applyTime", ms.applyTime);
        });
    }

    // ---- the assistant: system messages and to-do list ----

    private void pushes() {
        s.on("sdyk-chat/auth/findSystemMsg/v304/findSystemMsg.shtml", req ->
                page(req, mine(s.users.user(req.need("userId")).id, false)));
        s.on("sdyk-chat/auth/findToDoList/v304//findToDoList.shtml", req ->
                page(req, mine(s.users.user(req.need("userId")).id, true)));
        s.on("sdyk-chat/auth/updateSystemMsg/v304/updateSystemMsg.shtml", req -> {
            for (PushMsg m : messages) {
                if (m.id.equals(req.need("mesgId"))) {
                    m.status = req.getInt("status", 2);
                    return null;
                }
            }
            throw new BackendServer.Fail("消息不存在");
        });
        s.on("sdyk-chat/auth/updateToDoList/v304/updateToDoList.shtml", req -> {
            todoRead.add(req.need("toDoListId"));
            return null;
        });
    }

    /** Adds a system message for userId (redirectType and its JSON params: see the assistant page). */
    public PushMsg push(String userId, String title, String content, int redirectType, String params, String toId) {
        synchronized (s) {
            PushMsg m = new PushMsg();
            m.id = "m" + nextId++;
            m.userId = userId;
            m.title = title;
            m.content = content;
            m.createTime = System.currentTimeMillis();
            m.redirectType = redirectType;
            m.redirectParams = params;
            m.toId = toId;
            messages.add(m);
            return m;
        }
    }

    /**
     * The user's system messages, newest first; or the to-do list, made from the current state: each
     * finished contract of the user's that the user has not evaluated yet (redirectType 19).
     */
    private List<PushMsg> mine(String userId, boolean todo) {
        List<PushMsg> list = new ArrayList<>();
        if (!todo) {
            for (PushMsg m : messages) {
                if (m.userId.equals(userId)) {
                    list.add(0, m);
                }
            }
            return list;
        }
        for (Market.Contract c : s.market.contracts.values()) {
            boolean partyA = userId.equals(c.fromId);
            if (c.status != 6 || !partyA && !userId.equals(c.toId) || evaluated(c.id, userId)) {
                continue;
            }
            UserPaths.User a = s.users.user(c.fromId), b = s.users.user(c.toId);
            PushMsg m = new PushMsg();
            m.id = "todo-" + c.id + "-" + userId;
            m.title = "评价";
            m.content = "合同“" + c.contractName + "”已结束，请评价" + (partyA ? b.nickName : a.nickName);
            m.createTime = c.signTime;
            m.status = todoRead.contains(m.id) ? 2 : 1;
            m.redirectType = 19;
            m.redirectParams = Json.obj("projId", c.projId, "contractId", c.id, "contractName", c.contractName,
                    "fromId", c.fromId, "fromName", a.nickName, "toId", c.toId, "toName", b.nickName,
                    "personalOrTeam", 1, "evaluateType", partyA ? 1 : 2).toString();
            m.toId = partyA ? c.toId : c.fromId;
            list.add(m);
        }
        return list;
    }

    private boolean evaluated(String contractId, String userId) {
        for (Market.Evaluation e : s.market.evaluations) {
            if (e.contractId.equals(contractId) && userId.equals(e.fromUserId)) {
                return true;
            }
        }
        return false;
    }

    // ---- companion rooms by floor ----

    private void companionRooms() {
        s.on("sdyk-border-service/auth/findAccompanyRoomList/v304/findAccompanyRoomList.shtml", req -> {
            String floor = req.need("floorNum");
            List<JsonObject> list = new ArrayList<>();
            for (int i = 1; i <= ROOMS_PER_FLOOR; i++) {
                Room r = rooms.get(floor + "-" + i);
                if (r == null) {
                    r = new Room();
                    r.id = floor + "-" + i;
                    r.floorNum = floor;
                    rooms.put(r.id, r);
                }
                List<JsonObject> seated = new ArrayList<>();
                for (Map.Entry<Integer, String> e : new ArrayList<>(r.seats.entrySet())) {
                    if (System.currentTimeMillis() - r.alive.get(e.getValue()) > SEAT_TIMEOUT) {
                        leave(r, e.getKey(), e.getValue());
                    } else {
                        seated.add(Json.obj("position", e.getKey(), "headpic", s.users.user(e.getValue()).headpic));
                    }
                }
                list.add(Json.obj("id", r.id, "floorNum", r.floorNum, "tRoomId", r.tRoomId, "accompanyRoomInfoList", seated));
            }
            return list;
        });
        s.on("sdyk-border-service/auth/createOrJoinAccompanyRoom/v304/createOrJoinAccompanyRoom.shtml", req -> {
            Room r = room(req);
            String me = s.users.user(req.need("userId")).id;
            int position = req.getInt("position", 0);
            if (r.seats.containsKey(position) || r.seats.containsValue(me)) {
                throw new BackendServer.Fail("该座位已有人");
            }
            if ("1".equals(req.need("type")) ? !r.tRoomId.isEmpty() : !r.tRoomId.equals(req.need("wyRoomId"))) {
                throw new BackendServer.Fail("房间已变化，请刷新");
            }
            r.tRoomId = req.need("wyRoomId");
            r.seats.put(position, me);
            r.alive.put(me, System.currentTimeMillis());
            return null;
        });
        s.on("sdyk-border-service/auth/leaveAccompanyRoom/v304/leaveAccompanyRoom.shtml", req -> {
            Room r = room(req);
            String me = s.users.user(req.need("userId")).id;
            int position = req.getInt("position", 0);
            if (!me.equals(r.seats.get(position))) {
                throw new BackendServer.Fail("不在该座位");
            }
            leave(r, position, me);
            return null;
        });
        s.on("sdyk-border-service/auth/pingAccompanyRoom/v304/pingAccompanyRoom.shtml", req -> {
            Room r = room(req);
            String me = s.users.user(req.need("userId")).id;
            if (!r.seats.containsValue(me)) {
                throw new BackendServer.Fail("不在该房间");
            }
            r.alive.put(me, System.currentTimeMillis());
            return null;
        });
    }

    private Room room(BackendServer.Request req) {
        Room r = rooms.get(req.need("accompanyRoomId"));
        if (r == null) {
            throw new BackendServer.Fail("房间不存在");
        }
        return r;
    }

    /** Frees the seat; the last one out ends the room's call. */
    private static void leave(Room r, int position, String userId) {
        r.seats.remove(position);
        r.alive.remove(userId);
        if (r.seats.isEmpty()) {
            r.tRoomId = "";
        }
    }

    /** SystemPushPageData: unReadNum and a page (the app's first page may be asked as 0). */
    private static JsonObject page(BackendServer.Request req, List<PushMsg> all) {
        int unread = 0;
        for (PushMsg m : all) {
            unread += m.status == 1 ? 1 : 0;
        }
        int size = Math.max(1, req.getInt("pageSize", 20)), num = Math.max(1, req.getInt("pageNum", 1));
        List<PushMsg> list = all.subList(Math.min(all.size(), (num - 1) * size), Math.min(all.size(), num * size));
        return Json.obj("unReadNum", String.valueOf(unread), "pageInfo", Json.obj("pageNum", num,
                "pageCount", all.size(), "pages", (all.size() + size - 1) / size, "list", list));
    }
}
