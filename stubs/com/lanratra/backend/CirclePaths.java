// Part of the stand-in for the app's HTTP backend (see BackendServer): the circle (posts, likes,
// comments, the notices they leave, rewards), phone-book matching and invites, and collections.
package com.lanratra.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CirclePaths {

    /** A post; its JSON is the app's CommunityItem. */
    public static class Post {
        public String id, userId, nickName, headpic, skillName, description, displayInfoList, payStatus;
        public String firstIndustory = "", secondIndustory = "", status = "1";
        public int displayType;
        public long createTime;
        public List<JsonObject> like = new ArrayList<>();
        public List<JsonObject> discuss = new ArrayList<>();
    }

    private static final Map<BackendServer, CirclePaths> BY_SERVER = new HashMap<>();

    private final BackendServer server;
    private final List<Post> posts = new ArrayList<>();
    private final Map<String, List<JsonObject>> notices = new HashMap<>();
    private final Map<String, List<JsonObject>> rewards = new HashMap<>();
    private final Set<String> invited = new HashSet<>();
    private final List<JsonObject> collections = new ArrayList<>();
    private int nextId = 1;

    private CirclePaths(BackendServer s) {
        server = s;
    }

    /** The circle state of this server (for paths of other areas and tests). */
    public static synchronized CirclePaths of(BackendServer s) {
        return BY_SERVER.get(s);
    }

    /** The id of userId's collection of contentId (of collectType), or null (party B's project detail). */
    public String collectId(String userId, int collectType, String contentId) {
        for (JsonObject o : collections) {
            if (o.get("userId").getAsString().equals(userId) && o.get("collectType").getAsInt() == collectType
                    && o.get("collectContentId").getAsString().equals(contentId)) {
                return o.get("collectId").getAsString();
            }
        }
        return null;
    }

    static synchronized void install(BackendServer s) {
        CirclePaths c = new CirclePaths(s);
        BY_SERVER.put(s, c);
        s.on("sdyk-big-data/auth/selectDisplayInfoList/v304/getDisplayInfoById.shtml", req -> {
            int size = Math.max(1, req.getInt("pageSize", 10)), page = Math.max(1, req.getInt("pageNum", 1));
            List<Post> list = c.posts.subList(Math.min(c.posts.size(), (page - 1) * size), Math.min(c.posts.size(), page * size));
            return Json.obj("pageCount", Math.max(1, (c.posts.size() + size - 1) / size), "recordList", list);
        });
        s.on("sdyk-user/auth/getDisplayOccasionInfo/v304/getUserDisplayListInfoByUserId.shtml", req -> c.post(req.get("displayId")));
        s.on("sdyk-user/auth/getUserDisplayOccasionList/v304/getUserDisplayListInfoByUserId.shtml", req -> {
            String userId = s.users.user(req.need("userId")).id; // one user's own posts, newest first
            List<Post> mine = new ArrayList<>();
            for (Post p : c.posts) {
                if (p.userId.equals(userId)) {
                    mine.add(p);
                }
            }
            int size = Math.max(1, req.getInt("pageSize", 10)), page = Math.max(1, req.getInt("pageNum", 1));
            List<Post> list = mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size));
            return Json.obj("pageNum", page, "pages", Math.max(1, (mine.size() + size - 1) / size), "total", mine.size(), "list", list);
        });
        s.on("sdyk-user/auth/SendDisplayOccasionNew/v304/sendDisplayOccasionInfo.shtml", req -> c.post(req.need("userId"),
                req.getInt("displayType", 2), req.get("description"), req.get("displayInfoList"), req.get("payStatus")));
        s.on("sdyk-user/auth/addDisplayResponse/v304/addDisplayResponseInfoById.shtml", req -> {
            Post p = c.post(req.get("displayId"));
            UserPaths.User from = s.users.user(req.need("fromUserId"));
            String to = req.get("toUserId");
            String id = String.valueOf(c.nextId++);
            boolean like = req.getInt("responseType", 0) == 0;
            if (like) {
                p.like.add(Json.obj("id", id, "displayId", p.id, "fromUserId", from.id, "fromUserName", from.nickName,
                        "toUserId", p.userId, "toUserName", p.nickName));
            } else {
                p.discuss.add(Json.obj("id", id, "fromUserId", from.id, "fromUserName", from.nickName, "fromUserHeadpic", from.headpic,
                        "toUserId", to, "toUserName", to.isEmpty() ? null : s.users.user(to).nickName, "displayId", p.id,
                        "responseDescription", req.get("responseDesc")));
            }
            String[] noticed = to.isEmpty() || to.equals(p.userId) ? new String[]{p.userId} : new String[]{p.userId, to};
            for (String owner : noticed) {
                if (!owner.equals(from.id)) {
                    c.noticesFor(owner).add(0, Json.obj("id", id, "noticeUserId", owner, "responseType", like ? 0 : 1,
                            "responseDescription", like ? "" : req.get("responseDesc"), "responseUserId", from.id,
                            "responseUserName", from.nickName, "responseUserHeadpic", from.headpic, "status", 0,
                            "createTime", System.currentTimeMillis(), "displayId", p.id, "displayDescription", p.description,
                            "displayPic", p.displayType == 1 ? p.displayInfoList.split("###")[0] : ""));
                }
            }
            return Json.obj("id", id);
        });
        s.on("sdyk-user/auth/deleteDisplayInfo/v304/deleteDisplayInfo.shtml", req -> {
            Post p = c.post(req.get("displayId"));
            String userId = req.need("userId");
            switch (req.getInt("type", 0)) {
                case 1:
                    c.own(p.userId, userId);
                    c.posts.remove(p);
                    return null;
                case 2:
                    return c.removeResponse(p.like, req.get("displayResponseId"), userId);
                case 3:
                    return c.removeResponse(p.discuss, req.get("displayResponseId"), userId);
                default:
                    throw new BackendServer.Fail("参数错误：type");
            }
        });
        s.on("sdyk-order/auth/getDisplayOrderListByUser/v304/getDisplayOrderListByUserId.shtml", req -> {
            List<JsonObject> list = c.rewardsOf(req.get("displayId"));
            double sum = 0;
            for (JsonObject r : list) {
                sum += r.get("amount").getAsDouble();
            }
            return Json.obj("sum", sum, "resultList", list);
        });
        s.on("sdyk-order/auth/initPayForDisplay/v304/initOrderAccount.shtml", req -> {
            Post p = c.post(req.get("displayId"));
            UserPaths.User payer = s.users.user(req.need("userId"));
            double amount;
            try {
                amount = Double.parseDouble(req.get("orderAccount").trim());
            } catch (NumberFormatException e) {
                throw new BackendServer.Fail("打赏金额不正确");
            }
            if (amount <= 0 || !"1".equals(p.payStatus)) {
                throw new BackendServer.Fail(amount <= 0 ? "打赏金额不正确" : "该动态未开启打赏");
            }
            String orderId = "DS" + (c.nextId++);
            switch (req.get("orderType")) {
                case "1":
                    return Json.obj("result", "app_id=stand-in&biz_content={\"out_trade_no\":\"" + orderId + "\",\"total_amount\":\"" + amount + "\"}");
                case "2":
                    return Json.obj("appid", "", "partnerid", "", "prepayid", orderId, "noncestr", orderId,
                            "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "");
                case "4":
                    if (s.market.balance(payer.id) < amount) {
                        throw new BackendServer.Fail("余额不足");
                    }
                    s.market.wallet.put(payer.id, s.market.balance(payer.id) - amount);
                    s.market.wallet.put(p.userId, s.market.balance(p.userId) + amount);
                    c.rewardsOf(p.id).add(Json.obj("headpic", payer.headpic, "payUserId", payer.id, "amount", amount));
                    return null;
                default:
                    throw new BackendServer.Fail("请选择支付方式");
            }
        });
        s.on("sdyk-chat/auth/addressBookMatch/v304/addressBookMatch.shtml", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (String mobile : req.get("mobileInfos").split(",")) {
                UserPaths.User u = s.users.byMobile(mobile.trim());
                int status = u != null ? 0 : c.invited.contains(req.get("userId") + ":" + mobile.trim()) ? 3 : -1;
                list.add(Json.obj("mobile", mobile.trim(), "userId", u == null ? null : u.id,
                        "headpic", u == null ? "" : u.headpic, "status", status));
            }
            return list;
        });
        s.on("sdyk-chat/auth/inviteFriendsRigster/v304/inviteFriendsRigster.shtml", req -> {
            String mobile = req.need("mobile");
            if (s.users.byMobile(mobile) != null) {
                throw new BackendServer.Fail("该用户已注册");
            }
            c.invited.add(s.users.user(req.need("userId")).id + ":" + mobile);
            return null;
        });
        BackendServer.Route collect = req -> {
            JsonObject o = Json.obj("collectId", String.valueOf(c.nextId++), "userId", s.users.user(req.need("userId")).id,
                    "collectType", req.getInt("collectType", 0), "createTime", System.currentTimeMillis());
            for (String key : new String[]{"collectContentId", "msgId", "fileName", "url", "fileType", "publisherId", "publisher", "projId"}) {
                o.addProperty(key, req.get(key));
            }
            c.collections.add(0, o);
            return Json.obj("id", o.get("collectId"));  // bean CollectionData (project detail reads id)
        };
        BackendServer.Route uncollect = req -> {
            c.collections.removeIf(o -> o.get("collectId").getAsString().equals(req.get("collectId")));
            return null;
        };
        s.on("sdyk-user/auth/addUserCollect/v304/addUserCollect.shtml", collect);
        s.on("sdyk-user/auth/delUserCollect/v304/delUserCollect.shtml", uncollect);
        // a person (2) or team (7) collected for a project (projId): kept with the other collections
        s.on("sdyk-project/auth/addProjectCollect/v304/addProjectCollect.shtml", collect);
        s.on("sdyk-project/auth/delProjectCollect/v304/delProjectCollect.shtml", uncollect);
        s.on("sdyk-user/auth/findUserCollectList/v304/findUserCollectList.shtml", req -> {
            String userId = req.need("userId");
            int type = req.getInt("collectType", -1), size = Math.max(1, req.getInt("pageSize", 20)), page = Math.max(1, req.getInt("pageNum", 1));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : c.collections) {
                if (o.get("userId").getAsString().equals(userId) && (type == -1 || o.get("collectType").getAsInt() == type)) {
                    mine.add(c.described(o));
                }
            }
            List<JsonObject> list = mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size));
            return Json.obj("pageNum", page, "pages", Math.max(1, (mine.size() + size - 1) / size), "total", mine.size(), "list", list);
        });
    }

    /** A user's like and comment notices, newest first (the discovery data's displayNotices). */
    public List<JsonObject> noticesFor(String userId) {
        synchronized (server) {
            List<JsonObject> list = notices.get(userId);
        if (list == null) {
                notices.put(userId, list = new ArrayList<>());
            }
            return list;
        }
    }

    /** Publishes a post of this user, newest first in the feed (the send path, and tests). */
    public Post post(String userId, int displayType, String description, String displayInfoList, String payStatus) {
        synchronized (server) {
            UserPaths.User u = server.users.user(userId);
            Post p = new Post();
            p.id = String.valueOf(nextId++);
            p.userId = u.id;
            p.nickName = u.nickName;
            p.headpic = u.headpic;
            p.skillName = u.skillNames;
            p.displayType = displayType;
            p.description = description;
            p.displayInfoList = displayInfoList;
            p.payStatus = payStatus;
            p.createTime = System.currentTimeMillis();
            posts.add(0, p);
            return p;
        }
    }

    /** How many posts the feed has. */
    public int postCount() {
        synchronized (server) {
            return posts.size();
        }
    }

    /** The post with this id, or null. */
    public Post find(String id) {
        synchronized (server) {
            for (Post p : posts) {
                if (p.id.equals(id)) {
                    return p;
                }
            }
            return null;
        }
    }

    private List<JsonObject> rewardsOf(String displayId) {
        List<JsonObject> list = rewards.get(displayId);
        if (list == null) {
            rewards.put(displayId, list = new ArrayList<>());
        }
        return list;
    }

    private Post post(String id) {
        Post p = find(id);
        if (p == null) {
            throw new BackendServer.Fail("该动态已删除");
        }
        return p;
    }

    private static void own(String owner, String userId) {
        if (!owner.equals(userId)) {
            throw new BackendServer.Fail("只能删除自己的内容");
        }
    }

    private Object removeResponse(List<JsonObject> list, String id, String userId) {
        for (JsonObject o : list) {
            if (o.get("id").getAsString().equals(id)) {
                own(o.get("fromUserId").getAsString(), userId);
                list.remove(o);
                return null;
            }
        }
        throw new BackendServer.Fail("该内容已删除");
    }

    /** A collection with what its list row shows of the collected project, person or team. */
    private JsonObject described(JsonObject o) {
        JsonObject row = o.deepCopy();
        String contentId = o.has("collectContentId") ? o.get("collectContentId").getAsString() : "";
        Market.Project p = server.market.projects.get(contentId);
        if (o.get("collectType").getAsInt() == 1 && p != null) {
            row.addProperty("projName", p.projName);
            row.addProperty("projDesc", p.projDesc);
            row.addProperty("paymentType", p.paymentType);
            row.addProperty("milestoneProjBudget", p.milestoneProjBudget);
            row.addProperty("skillName", p.skillName);
        }
        CompanyPaths.Group g = server.company.groups.get(contentId);
        if (o.get("collectType").getAsInt() == 7 && g != null) {
            row.addProperty("teamId", g.id);
            row.addProperty("teamName", g.groupName);
            row.addProperty("teamPic", g.groupPic);
            row.addProperty("groupDesc", g.groupDesc);
            row.addProperty("groupOwnId", g.groupOwnId);
        }
        if (o.get("collectType").getAsInt() == 2) {
            UserPaths.User u = server.users.user(o.get("collectContentId").getAsString());
            row.addProperty("userId", u.id);
            row.addProperty("nickName", u.nickName);
            row.addProperty("headpic", u.headpic);
            row.addProperty("skillNames", u.skillNames);
            row.addProperty("industryNames", u.industryNames);
            row.addProperty("baseResume", Json.obj("selfIntroduction", u.remark).toString());
        }
        return row;
    }
}
