// Part of the stand-in for the app's HTTP backend (see BackendServer): what the chat screen asks (the
// contract state of a project team chat, a person's profile and my valid projects for hiring, projects
// recommended to a work group, blocking the peer). Work groups, their IM teams and the blacklist are CompanyPaths'.
package com.lanratra.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatPaths {

    private final BackendServer server;
    private final Market market;

    ChatPaths(BackendServer s) {
        server = s;
        market = s.market;
        s.on("sdyk-agreement/auth/checkContractIsExist/v304/checkContractIsExist.shtml", req ->
                contractState(req.need("projId"), req.get("fromId"), req.get("toId")));
        s.on("sdyk-user/auth/findUserInfoForFriend/v304/findUserInfoForFriend.shtml", req -> s.users.user(req.need("userId")));
        s.on("sdyk-project/auth/findValidProjectList/v304/findValidProjectList.shtml", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (Market.Project p : market.projects.values()) {
                if (p.status == 2 && p.releaseUserId.equals(req.need("userId"))) {
                    list.add(Json.obj("projId", p.id, "releaseUserId", p.releaseUserId, "projName", p.projName,
                            "paymentType", p.paymentType, "releaseTime", p.releaseTime));
                }
            }
            return list;
        });
        s.on("sdyk-big-data/getProjectList/v304/getProjectListById.shtml", this::recommend);
        // operatorType 1: userId puts targetUserId on the blacklist; 2: takes them off it
        s.on("sdyk-chat/auth/setSpecialRelation/v304/setSpecialRelation.shtml", req -> {
            String type = req.need("operatorType");
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new BackendServer.Fail("不支持的操作");
            }
            String userId = s.users.user(req.need("userId")).id, targetId = s.users.user(req.need("targetUserId")).id;
            if ("1".equals(type)) {
                s.company.block(userId, targetId);
            } else {
                s.company.unblock(userId, targetId);
            }
            return null;
        });
    }

    /** The newest contract between party A (fromId) and party B (toId, a person or a team) on the project. */
    private JsonObject contractState(String projId, String fromId, String toId) {
        Market.Contract found = null;
        for (Market.Contract c : market.contracts.values()) {
            if (c.projId.equals(projId) && c.fromId.equals(fromId) && (toId.equals(c.toId) || toId.equals(c.toTeamId))
                    && (found == null || c.createTime >= found.createTime)) {
                found = c;
            }
        }
        // refused (3) or withdrawn (8): none stands, a new one may be offered
        if (found == null || found.status == 3 || found.status == 8) {
            return Json.obj("status", "noContract", "contractId", null);
        }
        String status = found.status == 1 ? "toBePay" : found.status == 2 ? "toBeSign" : "signed";
        return Json.obj("status", status, "contractId", found.id);
    }

    /** Published projects of others, newest first, a page of them (bean RecommandProject). */
    private JsonObject recommend(BackendServer.Request req) {
        CompanyPaths.Group g = server.company.groups.get(req.get("byId"));
        Set<String> own = new HashSet<>(Arrays.asList(req.get("byId")));
        for (CompanyPaths.Member m : g == null ? new ArrayList<CompanyPaths.Member>() : g.members) {
            own.add(m.memberUserId);
        }
        List<JsonObject> all = new ArrayList<>();
        for (Market.Project p : market.projects.values()) {
            if (p.status == 2 && !own.contains(p.releaseUserId)) {
                all.add(0, Json.obj("id", p.id, "projName", p.projName, "projDesc", p.projDesc, "paymentType", p.paymentType,
                        "skillName", p.skillName, "createTime", p.releaseTime, "createrId", p.releaseUserId,
                        "firstIndustry", p.projFirstIndustryName, "secondIndustry", p.projSecondIndustryName,
                        "hourProjDuration", p.hourProjDuration, "milestoneProjBudget", p.milestoneProjBudget,
                        "milestoneProjPartybLevel", p.milestoneProjPartybLevel));
            }
        }
        int size = Math.max(1, req.getInt("pageSize", 10)), num = Math.max(1, req.getInt("pageNum", 1));
        int pages = (all.size() + size - 1) / size;
        List<JsonObject> page = all.subList(Math.min(all.size(), (num - 1) * size), Math.min(all.size(), num * size));
        return Json.obj("recordList", page, "list", page, "pageNum", num, "pageCount", pages, "pages", pages);
    }
}
