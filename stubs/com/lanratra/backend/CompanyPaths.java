// Part of the stand-in for the app's HTTP backend (see BackendServer): the meeting rooms (bookable
// places by the hour), work groups (certification, members' stock shares), the files of a chat (read
// from the IM stand-in), the wallet (bank card, withdrawals; the balance is Market's), settings
// (privacy, blacklist, phone change, feedback, complaints) and the app's latest version. Work groups
// are also put in the IM stand-in as teams, and each booking or cancellation is sent through it to the
// other users as a notice.
package com.lanratra.backend;

import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompanyPaths {

    /** One place in one hour; id "yyyyMMddHHp" (p = place 1..4; rooms: places 1-2 and 3-4). */
    public static class Slot {
        public String id;
        public int weekPoint;
        public int hourPoint;
        public String userId;
        public String headpic;
        public int appointStatus;
    }

    /** A work group; its members are kept apart (not in the group's JSON). */
    public static class Group {
        public String id;
        public String tId;
        public String groupOwnId;
        public String groupName;
        public String groupDesc = "";
        public String industryIds = "";
        public String industryNames = "";
        public String skillIds = "";
        public String skillNames = "";
        public String groupPic = "";
        public String chargePre = "";
        /** 0 created, 1 info filled in, 2 submitted for audit. */
        public int status;
        public int groupType = 1;
        /** 1 once the group passed the audit (the chat then recommends it projects); set by the back office. */
        public int auditType;
        public int groupMemberNum;
        public long createTime;
        public long updateTime;
        public transient List<Member> members = new ArrayList<>();
    }

    /** role 1 member, 2 owner; stockStatus -1 not assigned, 0 waiting for the member, 1 accepted. */
    public static class Member {
        public String id;
        public String groupId;
        public String memberUserId;
        public String nickName;
        public String headpic;
        public int role = 1;
        public String stockRight = "0";
        public int stockStatus = -1;
        public String duty = "";
        public String contactStatus = "000";
        public long createTime;
    }

    public static class Bank {
        public String bank;
        public String bankCard;
        public String bankLogo;
        public String bankBranch;
    }

    public static class Withdrawal {
        public String money;
        public long createTime;
        /** 0 failed, 1 in progress, 3 done. */
        public int status = 1;
    }

    public static class Appeal {
        public String id;
        public transient String userId;
        public String contractId;
        public long createTime;
        public String contractName;
        public String appealContent;
        /** 1 waiting, 2 in progress, 3 closed. */
        public int status = 1;
        public long acceptanceTime;
        public String judgementPartyaTotalAmount = "";
        public String judgementPartybTotalAmount = "";
        public transient List<String> files = new ArrayList<>();
    }

    private final UserPaths users;
    private final Market market;
    /** Booked places: slot id → user id. */
    private final Map<String, String> bookings = new LinkedHashMap<>();
    /** Room ("yyyyMMddHHr") → call room id and who is in it. */
    private final Map<String, String> roomIds = new HashMap<>();
    private final Map<String, Set<String>> inRoom = new HashMap<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, Bank> banks = new HashMap<>();
    private final Map<String, List<Withdrawal>> withdrawals = new HashMap<>();
    private final Map<String, Map<String, Integer>> settings = new HashMap<>();
    /** userId → blocked user ids. */
    private final Map<String, List<String>> blacklist = new HashMap<>();
    private final Set<String> checkedMobiles = new HashSet<>();
    public final List<String[]> feedback = new ArrayList<>();
    public final Map<String, Appeal> appeals = new LinkedHashMap<>();
    /** The latest app version offered: {version, url}; isRequiredUpdate 0. */
    private String[] latestVersion = {"1.7.1", ""};
    private int nextId = 1;
    private final Object lock;

    CompanyPaths(BackendServer s) {
        lock = s;
        users = s.users;
        market = s.market;
        // meeting rooms
        s.on("sdyk-chat/GetAppointmentArray/v304/getAppointmentListForUser.shtml", req -> week(req.getInt("week", 0)));
        s.on("sdyk-chat/AddAppointment/v304/addAppointmentByUser.shtml", req -> {
            String userId = users.user(req.get("userId")).id, id = req.need("appointId");
            if (start(id) + 3600000L <= System.currentTimeMillis()) {
                throw new BackendServer.Fail("该时段已过期");
            }
            if (bookings.containsKey(id)) {
                throw new BackendServer.Fail("该位置已被预约");
            }
            for (Map.Entry<String, String> b : bookings.entrySet()) {
                if (b.getValue().equals(userId) && b.getKey().startsWith(id.substring(0, 10))) {
                    throw new BackendServer.Fail("您在该时段已有预约");
                }
            }
            bookings.put(id, userId);
            announce(id, userId);
            return null;
        });
        s.on("sdyk-chat/getAppointRoomId/v304/chectStatus.shtml", req -> {
            String id = mine(req);
            return Json.obj("roomId", roomIds.containsKey(room(id)) ? roomIds.get(room(id)) : "");
        });
        s.on("sdyk-chat/auth/EnterAppointmentRoom/v304/enterAppointRoom.shtml", req -> {
            String id = mine(req), room = room(id);
            long now = System.currentTimeMillis();
            if (now < start(id) || now >= start(id) + 3600000L) {
                throw new BackendServer.Fail("不在预约时段内");
            }
            if (!roomIds.containsKey(room)) {
                roomIds.put(room, req.need("wyRoomId"));
            }
            inRoom.computeIfAbsent(room, k -> new HashSet<>()).add(req.get("userId"));
            return Json.obj("roomId", roomIds.get(room), "room", Json.obj("id", id, "endTime", start(id) + 3600000L));
        });
        s.on("sdyk-chat/OutAppointmentRoom/v304/outOfAppointRoom.shtml", req -> {
            String room = room(mine(req));
            Set<String> in = inRoom.get(room);
            if (in != null && in.remove(req.get("userId")) && in.isEmpty()) {
                roomIds.remove(room);
            }
            return null;
        });
        s.on("sdyk-chat/auth/checkAppointStatus/v304/chectStatus.shtml", req -> {
            mine(req);
            return null;
        });
        s.on("sdyk-chat/pingAppointArray/v304/pingArray.shtml", req -> null);
        s.on("sdyk-chat/GetAppointmentListForUser/v304/getAppointmentListForUser.shtml", req -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> b : bookings.entrySet()) {
                if (b.getValue().equals(req.get("userId"))) {
                    long start = start(b.getKey());
                    int status = start + 3600000L > System.currentTimeMillis() ? 1 : 2;
                    list.add(Json.obj("id", b.getKey(), "startTime", start, "endTime", start + 3600000L, "status", status));
                }
            }
            return page(list, req);
        });
        s.on("sdyk-chat/DeleteAppointment/v304/delAppointmentByUser.shtml", req -> {
            String id = mine(req);
            if (start(id) + 3600000L <= System.currentTimeMillis()) {
                throw new BackendServer.Fail("预约已结束，不能取消");
            }
            bookings.remove(id);
            announce(id, req.get("userId"));
            return null;
        });
        // work groups
        s.on("sdyk-chat/auth/getTeamInfo/v304/getTeamInfoById.shtml", req -> group(req.get("groupId")));
        s.on("sdyk-chat/auth/findTeamDetail/v304/findTeamDetail.shtml", req -> {
            Group g = group(req.get("teamId")); // bean GroupInfo (team pages): the team and its members' names and heads
            List<Object> members = new ArrayList<>();
            for (Member m : g.members) {
                UserPaths.User u = users.user(m.memberUserId);
                members.add(Json.obj("nickName", u.nickName, "headpic", u.headpic));
            }
            String collectId = CirclePaths.of(s).collectId(req.viewer, 7, g.id); // the asker's collection of this team
            return Json.obj("isCollect", collectId == null ? 0 : 1, "collectId", collectId, "teamInfo", g, "teamMembers", Json.obj("list", members));
        });
        s.on("sdyk-chat/auth/findTeamListByUserId/v304/findTeamListByUserId.shtml", req -> {
            String userId = users.user(req.need("userId")).id; // bean WorkTeamInfo: the groups the user is in
            List<Object> list = new ArrayList<>();
            for (Group g : groups.values()) {
                if (g.members.stream().anyMatch(m -> m.memberUserId.equals(userId))) {
                    list.add(g);
                }
            }
            return list;
        });
        s.on("sdyk-chat/auth/createTeamInfo/v304/createTeamByParams.shtml", this::saveGroup);
        s.on("sdyk-chat/auth/updateTeamInfo/v304/updateTeamInfo.shtml", this::saveGroup);
        s.on("sdyk-chat/auth/getTeamMemberList/v304/getTeamMemberListInfo.shtml", req -> {
            List<Object> list = new ArrayList<>();
            for (Member m : group(req.get("teamId")).members) {
                UserPaths.User u = users.user(m.memberUserId);
                m.nickName = u.nickName;
                m.headpic = u.headpic;
                list.add(m);
            }
            return page(list, req);
        });
        s.on("sdyk-chat/auth/submitTeamAudit/v304/submitTeamToAudit.shtml", req -> {
            Group g = owned(req.get("groupId"), req.get("userId"));
            if (g.status == 0) {
                throw new BackendServer.Fail("请先完善群信息");
            }
            g.status = 2;
            return null;
        });
        s.on("sdyk-chat/auth/getGroupMemberInfo/v304/getGroupMemberInfo.shtml", req -> {
            Group g = group(req.get("groupId"));
            Member m = member(g, req.get("memberUserID"));
            UserPaths.User u = users.user(m.memberUserId);
            return Json.obj("id", u.id, "ownerId", g.groupOwnId, "nickName", u.nickName, "headpic", u.headpic,
                    "mobile", u.mobile, "userGroupMember", m);
        });
        s.on("sdyk-chat/auth/aceptMemberStockright/v304/aceptOwnStockright.shtml", req -> {
            Member m = member(group(req.get("groupId")), req.get("userId"));
            if (m.stockStatus != 0) {
                throw new BackendServer.Fail("没有待确认的股权");
            }
            m.stockStatus = "1".equals(req.get("status")) ? 1 : -1;
            return null;
        });
        s.on("sdyk-chat/auth/updateTeamMemberInfo/v304/updateTeamMemberInfo.shtml", req -> {
            Group g = owned(req.get("groupId"), req.get("userId"));
            double share;
            try {
                share = Double.parseDouble(req.need("stockRight"));
            } catch (NumberFormatException e) {
                throw new BackendServer.Fail("股权比例格式不正确");
            }
            double others = 0;
            Member edited = null;
            for (Member m : g.members) {
                if (m.id.equals(req.get("memberInfoId"))) {
                    edited = m;
                } else {
                    others += Double.parseDouble(m.stockRight);
                }
            }
            if (edited == null) {
                throw new BackendServer.Fail("成员不存在");
            }
            if (share < 0 || others + share > 100) {
                throw new BackendServer.Fail("股权合计不能超过100%");
            }
            edited.stockRight = req.get("stockRight");
            edited.duty = req.get("duty");
            edited.stockStatus = 0;
            return null;
        });
        s.on("sdyk-chat/auth/findImFile/v304/findImFile.shtml", req -> {
            SessionTypeEnum type = "TEAM".equals(req.get("ope")) ? SessionTypeEnum.Team : SessionTypeEnum.P2P;
            List<Object> list = new ArrayList<>();
            for (IMMessage msg : ImStore.get().queryMessageListBlock(req.need("toId"), type, 0)) {
                if (msg.getAttachment() instanceof FileAttachment) {
                    FileAttachment f = (FileAttachment) msg.getAttachment();
                    UserPaths.User from = users.user(msg.getFromAccount());
                    String kind = msg.getMsgType() == MsgTypeEnum.image ? "PICTURE" : "FILE";
                    String url = f.getUrl() == null ? f.getPath() : f.getUrl(), name = f.getDisplayName();
                    String ext = f.getExtension() != null ? f.getExtension() : name.substring(name.lastIndexOf('.') + 1);
                    // the project files screen reads name/url/fileType, the chat file picker wyUrl/size/ext/createTime
                    list.add(0, Json.obj("name", name, "url", url, "fileType", kind, "fromNickName", from.nickName,
                            "fromHeadpic", from.headpic, "wyUrl", url, "size", f.getSize(), "ext", ext, "createTime", msg.getTime()));
                }
            }
            return page(list, req);
        });
        // wallet
        s.on("sdyk-user/auth/findUserAccountInfo/v304/findUserAccountInfo.shtml", req -> {
            String userId = users.user(req.get("userId")).id;
            return Json.obj("userId", userId, "totalAmount", String.format("%.2f", market.balance(userId)));
        });
        s.on("sdyk-third-party/auth/getBankInfoByCard/v304/getBankInfoByCard.shtml", req -> {
            String name = bankName(req.need("bankCardNo"));
            return Json.obj("bankName", name, "bankLogo", "");
        });
        s.on("sdyk-user/auth/userBindBank/v304/userBindBank.shtml", req -> {
            UserPaths.User u = users.user(req.get("userId"));
            Bank b = new Bank();
            b.bankCard = req.need("bankCard");
            b.bankBranch = req.need("bankBranch");
            b.bank = req.need("bank");
            b.bankLogo = req.get("bankLogo");
            banks.put(u.id, b);
            u.isBindBank = 1;
            return null;
        });
        s.on("sdyk-user/auth/findBindUserBank/v304/findBindUserBank.shtml", req -> bank(req.get("userId")));
        s.on("sdyk-user/auth/unUserBindBank/v304/unUserBindBank.shtml", req -> {
            bank(req.get("userId"));
            banks.remove(req.get("userId"));
            users.user(req.get("userId")).isBindBank = 0;
            return null;
        });
        s.on("sdyk-order/auth/takeMoney/v304/takeMoney.shtml", req -> {
            String userId = users.user(req.get("userId")).id;
            bank(userId);
            double money;
            try {
                money = Double.parseDouble(req.need("money"));
            } catch (NumberFormatException e) {
                throw new BackendServer.Fail("请输入正确的金额");
            }
            if (money <= 0 || money > market.balance(userId)) {
                throw new BackendServer.Fail("余额不足");
            }
            market.wallet.put(userId, market.balance(userId) - money);
            Withdrawal w = new Withdrawal();
            w.money = req.get("money");
            w.createTime = System.currentTimeMillis();
            withdrawals.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, w);
            return null;
        });
        s.on("sdyk-order/auth/findTakeMoneyList/v304/findTakeMoneyList.shtml", req -> {
            List<Withdrawal> list = withdrawals.get(req.get("userId"));
            return page(list == null ? new ArrayList<>() : new ArrayList<Object>(list), req);
        });
        // settings
        s.on("sdyk-user/auth/findUserSetting/v304/findUserSetting.shtml", req -> {
            Map<String, Object> o = new LinkedHashMap<>(settings(req.get("userId")));
            o.put("userId", req.get("userId"));
            return o;
        });
        s.on("sdyk-user/auth/updateUserSetting/v304/updateUserSetting.shtml", req -> {
            Map<String, Integer> set = settings(req.get("userId"));
            for (String key : set.keySet()) {
                if (req.params.containsKey(key)) {
                    set.put(key, "1".equals(req.get(key)) ? 1 : 0);
                }
            }
            return null;
        });
        s.on("sdyk-chat/auth/findBlacklist/v304/findBlacklist.shtml", req -> {
            String userId = users.user(req.get("userId")).id;
            List<Object> list = new ArrayList<>();
            List<String> blocked = blacklist.get(userId);
            for (String target : blocked == null ? new ArrayList<String>() : blocked) {
                list.add(Json.obj("id", userId + "-" + target, "userId", userId, "targetUserId", target,
                        "targetUserName", users.user(target).nickName, "relationType", 2, "operatorType", 1, "createTime", ""));
            }
            return page(list, req);
        });
        s.on("sdyk-user/checkSMSCode/v304/checkSMSCode.shtml", req -> {
            String mobile = req.need("mobile"), sent = users.lastSmsCode(mobile);
            if (sent == null || !sent.equals(req.get("SMScode").trim())) {
                throw new BackendServer.Fail("验证码错误");
            }
            checkedMobiles.add(mobile);
            return null;
        });
        s.on("sdyk-user/auth/updateUserMobile/v304/updateUserMobile.shtml", req -> {
            UserPaths.User u = users.user(req.get("userId"));
            String mobile = req.need("mobile");
            if (!checkedMobiles.remove(mobile)) {
                throw new BackendServer.Fail("请先验证新手机号");
            }
            if (users.byMobile(mobile) != null) {
                throw new BackendServer.Fail("该手机号已被使用");
            }
            u.mobile = mobile;
            return u;
        });
        s.on("sdyk-border-service/auth/addFeedBack/v304/addFeedBack.shtml", req -> {
            feedback.add(new String[]{users.user(req.get("userId")).id, req.need("feedBackContent")});
            return null;
        });
        s.on("sdyk-agreement/auth/addUserAppeal/v304/addUserAppeal.shtml", req -> {
            Market.Contract c = market.contracts.get(req.need("contractId"));
            String userId = users.user(req.get("userId")).id;
            if (c == null || !(userId.equals(c.fromId) || userId.equals(c.toId))) {
                throw new BackendServer.Fail("合同不存在");
            }
            Appeal a = new Appeal();
            a.id = String.valueOf(nextId++);
            a.userId = userId;
            a.contractId = c.id;
            a.contractName = c.contractName;
            a.appealContent = req.need("appealContent");
            a.createTime = System.currentTimeMillis();
            for (String url : req.get("fileUrls").split(",")) {
                if (!url.trim().isEmpty()) {
                    a.files.add(url.trim());
                }
            }
            appeals.put(a.id, a);
            return null;
        });
        s.on("sdyk-agreement/auth/findMyAppeal/v304/findMyAppeal.shtml", req -> {
            List<Object> list = new ArrayList<>();
            for (Appeal a : appeals.values()) {
                if (a.userId.equals(req.get("userId"))) {
                    list.add(0, a);
                }
            }
            return page(list, req);
        });
        s.on("sdyk-agreement/auth/findUserAppealDetail/v304/findUserAppealDetail.shtml", req -> {
            Appeal a = appeals.get(req.get("userAppealId"));
            if (a == null) {
                throw new BackendServer.Fail("申诉不存在");
            }
            List<Object> files = new ArrayList<>();
            for (String url : a.files) {
                files.add(Json.obj("fileUrl", url));
            }
            return Json.obj("userAppeal", a, "userAppealFileQueryList", files);
        });
        s.on("sdyk-border-service/startApp/v304/startApp.shtml", req -> Json.obj("version",
                Json.obj("version", latestVersion[0], "isRequiredUpdate", 0, "url", latestVersion[1])));
    }

    // ---------------------------------------------------------------- test and other-area hooks

    /** Creates a work group owned by ownerId with these members, and its team in the IM stand-in. */
    public Group createGroup(String ownerId, String name, List<String> memberIds) {
        synchronized (lock) {
            Group g = new Group();
            g.id = String.valueOf(900000 + nextId++);
            g.tId = String.valueOf(700000 + nextId++);
            g.groupOwnId = ownerId;
            g.groupName = name;
            g.createTime = g.updateTime = System.currentTimeMillis();
            List<String> all = new ArrayList<>();
            all.add(ownerId);
            for (String id : memberIds) {
                if (!all.contains(id)) {
                    all.add(id);
                }
            }
            for (String id : all) {
                Member m = new Member();
                m.id = String.valueOf(nextId++);
                m.groupId = g.id;
                m.memberUserId = users.user(id).id;
                m.role = id.equals(ownerId) ? 2 : 1;
                m.createTime = g.createTime;
                g.members.add(m);
            }
            g.groupMemberNum = all.size();
            groups.put(g.id, g);
            // made by the server: the product JSON is the team's server extension
            ImStore.get().putTeam(g.tId, name, TeamTypeEnum.Advanced, all,
                    null, Json.obj("groupId", g.id, "groupType", g.groupType).toString());
            return g;
        }
    }

    /** userId puts targetId on the blacklist. */
    public void block(String userId, String targetId) {
        synchronized (lock) {
            List<String> blocked = blacklist.computeIfAbsent(userId, k -> new ArrayList<>());
            if (!blocked.contains(targetId)) {
                blocked.add(targetId);
            }
        }
    }

    /** userId takes targetId off the blacklist. */
    public void unblock(String userId, String targetId) {
        synchronized (lock) {
            if (blacklist.containsKey(userId)) {
                blacklist.get(userId).remove(targetId);
            }
        }
    }

    public boolean blocked(String userId, String targetId) {
        synchronized (lock) {
            return blacklist.containsKey(userId) && blacklist.get(userId).contains(targetId);
        }
    }

    /** Offers a newer app version, downloaded from url. */
    public void publishVersion(String version, String url) {
        synchronized (lock) {
            latestVersion = new String[]{version, url};
        }
    }

    public void book(String userId, String slotId) {
        synchronized (lock) {
            bookings.put(slotId, userId);
        }
    }

    public String bookedBy(String slotId) {
        synchronized (lock) {
            return bookings.get(slotId);
        }
    }

    /** The call room of a place's room while someone is in it, else null. */
    public String roomOf(String slotId) {
        synchronized (lock) {
            return roomIds.get(room(slotId));
        }
    }

    /** A privacy switch of the user (1 on, 0 off). */
    public int setting(String userId, String key) {
        synchronized (lock) {
            return settings(userId).get(key);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The places of one weekday (1 = Monday) of this week: {hour: [4 places]}, hours 0..23 in order. */
    private Object week(int week) {
        if (week < 1 || week > 7) {
            throw new BackendServer.Fail("参数错误：week");
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, week - 1 - (day.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        String date = String.format("%tY%<tm%<td", day);
        Map<Integer, List<Slot>> hours = new LinkedHashMap<>();
        for (int h = 0; h < 24; h++) {
            List<Slot> places = new ArrayList<>();
            for (int p = 1; p <= 4; p++) {
                places.add(slot(String.format("%s%02d%d", date, h, p), week, h));
            }
            hours.put(h, places);
        }
        return hours;
    }

    /** The place as the grid shows it: who booked it, with their picture, or free. */
    private Slot slot(String id, int weekPoint, int hourPoint) {
        Slot slot = new Slot();
        slot.id = id;
        slot.weekPoint = weekPoint;
        slot.hourPoint = hourPoint;
        slot.userId = bookings.get(id);
        if (slot.userId != null) {
            slot.headpic = users.user(slot.userId).headpic;
            slot.appointStatus = 1;
        }
        return slot;
    }

    /**
     * Sends every user but the one who booked or cancelled an IM notice of the place as it now is
     * ({"appointment": the place, userId and headpic null once free}), so their open grids redraw it.
     */
    private void announce(String slotId, String byUserId) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(start(slotId));
        Slot place = slot(slotId, (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1, day.get(Calendar.HOUR_OF_DAY));
        String content = Json.obj("appointment", Json.obj("appointId", place.id, "userId", place.userId, "headpic", place.headpic,
                "appointStatus", place.appointStatus, "weekPoint", place.weekPoint, "hourPoint", place.hourPoint)).toString();
        for (UserPaths.User u : users.all()) {
            if (!u.id.equals(byUserId)) {
                ImStore.get().sendCustomNotification(u.id, content);
            }
        }
    }

    /** The start of a place's hour (ms). */
    private static long start(String slotId) {
        if (!slotId.matches("\\d{11}")) {
            throw new BackendServer.Fail("预约不存在");
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(slotId.substring(0, 4)), Integer.parseInt(slotId.substring(4, 6)) - 1,
                Integer.parseInt(slotId.substring(6, 8)), Integer.parseInt(slotId.substring(8, 10)), 0);
        return c.getTimeInMillis();
    }

    private static String room(String slotId) {
        return slotId.substring(0, 10) + (slotId.charAt(10) <= '2' ? 1 : 2);
    }

    /** The appointId of the request, booked by its userId. */
    private String mine(BackendServer.Request req) {
        String id = req.need("appointId");
        if (!req.get("userId").equals(bookings.get(id))) {
            throw new BackendServer.Fail("预约不存在");
        }
        return id;
    }

    /** A page of list: pageNum, pages, total, list, hasNextPage, isLastPage. */
    private static Object page(List<Object> list, BackendServer.Request req) {
        int num = Math.max(1, req.getInt("pageNum", 1)), size = Math.max(1, req.getInt("pageSize", 20));
        int pages = Math.max(1, (list.size() + size - 1) / size);
        List<Object> part = num > pages ? new ArrayList<>() : list.subList((num - 1) * size, Math.min(list.size(), num * size));
        return Json.obj("pageNum", num, "pages", pages, "total", list.size(), "list", part,
                "hasNextPage", num < pages, "isLastPage", num >= pages);
    }

    /** The group with this id or team id. */
    private Group group(String id) {
        for (Group g : groups.values()) {
            if (g.id.equals(id) || g.tId.equals(id)) {
                return g;
            }
        }
        throw new BackendServer.Fail("群不存在");
    }

    private Group owned(String groupId, String userId) {
        Group g = group(groupId);
        if (!g.groupOwnId.equals(userId)) {
            throw new BackendServer.Fail("只有群主可以操作");
        }
        return g;
    }

    private static Member member(Group g, String userId) {
        for (Member m : g.members) {
            if (m.memberUserId.equals(userId)) {
                return m;
            }
        }
        throw new BackendServer.Fail("不是该群成员");
    }

    /** Certify / edit: the owner fills in the group's info. */
    private Object saveGroup(BackendServer.Request req) {
        Group g = owned(req.get("groupId"), req.get("createUserId"));
        g.groupName = req.need("groupName");
        g.groupDesc = req.get("groupDesc");
        g.industryIds = req.get("industryIds");
        g.industryNames = req.get("industryNames");
        g.skillIds = req.get("skillIds");
        g.skillNames = req.get("skillNames");
        g.groupPic = req.get("groupPic");
        g.chargePre = req.get("chargePre");
        g.updateTime = System.currentTimeMillis();
        if (g.status == 0) {
            g.status = 1;
        }
        return null;
    }

    private Bank bank(String userId) {
        Bank b = banks.get(userId);
        if (b == null) {
            throw new BackendServer.Fail("未绑定银行卡");
        }
        return b;
    }

    private static final String[][] BINS = {
            {"622202", "中国工商银行"}, {"621226", "中国工商银行"}, {"622848", "中国农业银行"}, {"621700", "中国建设银行"},
            {"622700", "中国建设银行"}, {"621661", "中国银行"}, {"622588", "招商银行"}, {"621483", "招商银行"}};

    private static String bankName(String card) {
        for (String[] bin : BINS) {
            if (card.startsWith(bin[0])) {
                return bin[1];
            }
        }
        throw new BackendServer.Fail("无法识别该银行卡");
    }

    private Map<String, Integer> settings(String userId) {
        users.user(userId);
        return settings.computeIfAbsent(userId, k -> {
            Map<String, Integer> m = new LinkedHashMap<>();
            m.put("isValidateFriendShip", 1);
            m.put("isPublicResume", 1);
            m.put("noticeVocieSwitch", 1);
            m.put("keyboardVoiceSwitch", 1);
            return m;
        });
    }
}
