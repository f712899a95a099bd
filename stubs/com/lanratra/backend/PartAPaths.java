// Part of the stand-in for the app's HTTP backend (see BackendServer): the client's (party A's) side of
// the marketplace: publishing a project, finding talent, invitations, bids, hiring (contracts with
// milestones), paying into escrow, work hours, refunds and the reports, and party B's answer to a
// contract. State lives in Market. No payment service can be had: a balance payment moves money
// between Market wallets; Alipay and WeChat orders stay unpaid; a bank transfer waits for the
// platform's review with its proof.
package com.lanratra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PartAPaths {
    private final BackendServer s;
    private final Market m;
    private final UserPaths users;

    PartAPaths(BackendServer server) {
        s = server;
        m = server.market;
        users = server.users;
        publishing();
        talent();
        bids();
        hiring();
        contracts();
        hours();
    }

    // ---- publishing a project, my projects ----

    private void publishing() {
        s.on("sdyk-project/auth/releaseProject/v304/releaseProjectStep1.shtml", req -> {
            String owner = users.user(req.need("releaseUserId")).id;
            Market.Project p;
            if (req.get("projId").isEmpty()) {
                p = new Market.Project();
                p.id = m.newId();
                p.releaseUserId = owner;
                p.createTime = System.currentTimeMillis();
                m.projects.put(p.id, p);
            } else {
                p = own(req.get("projId"), owner);
            }
            p.projName = req.need("projName");
            p.projFirstIndustryId = req.need("projFirstIndustryId");
            p.projFirstIndustryName = req.get("projFirstIndustryName");
            p.projSecondIndustryId = req.need("projSecondIndustryId");
            p.projSecondIndustryName = req.get("projSecondIndustryName");
            p.step = Math.max(p.step, 1);
            return projectBean(p);
        });
        s.on("sdyk-project/auth/releaseProject/v300/releaseProjectStep2.shtml", req -> {
            Market.Project p = own(req.need("projId"), req.get("releaseUserId"));
            p.projDesc = req.need("projDesc");
            p.step = Math.max(p.step, 2);
            return projectBean(p);
        });
        s.on("sdyk-project/auth/releaseProject/v304/releaseProjectStep4.shtml", req -> {
            Market.Project p = own(req.need("projId"), req.get("releaseUserId"));
            p.skillIds = req.get("skillIds");
            p.skillName = req.get("skillName");
            p.step = Math.max(p.step, 4);
            return projectBean(p);
        });
        s.on("sdyk-project/auth/releaseProject/v304/releaseProjectStep5.shtml", req -> {
            Market.Project p = own(req.need("projId"), req.get("releaseUserId"));
            p.paymentType = req.getInt("paymentType", 0);
            if (p.paymentType == 2) {
                p.milestoneProjBudget = money(number(req.need("milestoneProjBudget")));
            } else if (p.paymentType == 1) {
                p.hourProjDuration = req.getInt("hourProjDuration", 0);
                p.hourProjTimeRequirement = req.getInt("hourProjTimeRequirement", 0);
            } else {
                throw new BackendServer.Fail("请选择支付方式");
            }
            p.milestoneProjPartybLevel = req.getInt("milestoneProjPartybLevel", 0);
            p.projType = req.getInt("projType", 0);
            p.projQuestion1 = req.get("projQuestion1");
            p.projQuestion2 = req.get("projQuestion2");
            p.projQuestion3 = req.get("projQuestion3");
            p.step = Math.max(p.step, 5);
            return projectBean(p);
        });
        s.on("sdyk-project/auth/releaseProject/v304/releaseProjectStep7.shtml", req -> {
            Market.Project p = own(req.need("projId"), req.get("releaseUserId"));
            if (p.projDesc == null || p.paymentType == 0) {
                throw new BackendServer.Fail("项目信息不完整");
            }
            if (p.status != 2) {
                p.status = 2;
                p.releaseTime = System.currentTimeMillis();
            }
            return projectBean(p);
        });
        // status "4": all my published projects; "2": the open ones (isPublic "1": public ones only)
        s.on("sdyk-project/auth/findProjectList/v304/findProjectList.shtml", req -> {
            String owner = users.user(req.need("userId")).id;
            boolean publicOnly = "1".equals(req.get("isPublic"));
            List<JsonObject> all = new ArrayList<>();
            for (Market.Project p : newestFirst(m.projects.values())) {
                if (p.status == 2 && owner.equals(p.releaseUserId) && (!publicOnly || p.isPublic == 1)) {
                    all.add(projectDetail(p));
                }
            }
            int size = Math.max(1, req.getInt("pageSize", 20)), page = Math.max(1, req.getInt("pageNum", 1));
            return Json.obj("pageNum", page, "pages", pages(all.size(), size), "total", all.size(),
                    "list", slice(all, page, size));
        });
        s.on("sdyk-project/auth/findProjectDetailForPartyA/v304/findProjectDetailForPartyA.shtml",
                req -> projectDetail(project(req.need("projId"))));
    }

    // ---- finding talent, recommendations, invitations ----

    private void talent() {
        s.on("sdyk-big-data/selectUserInfoByParams/v304/getUserInfoByParams.shtml", req -> {
            List<JsonObject> found = new ArrayList<>();
            if (!req.get("projectId").isEmpty()) {
                found.addAll(recommended(project(req.get("projectId"))));
            } else {
                // userType is the position in the app's person/team menu: "0" (or none) any, "1" people, "2" teams
                String type = req.get("userType");
                double from = req.get("chargeFrom").isEmpty() ? -1 : number(req.get("chargeFrom"));
                double to = req.get("chargeTo").isEmpty() ? -1 : number(req.get("chargeTo"));
                List<String> words = new ArrayList<>();
                for (String w : req.get("key").split(",")) {
                    if (!w.trim().isEmpty()) {
                        words.add(w.trim().toLowerCase(Locale.ROOT));
                    }
                }
                List<JsonObject> candidates = new ArrayList<>();
                if (!"2".equals(type)) {
                    for (String userId : m.resumes.keySet()) {
                        candidates.add(person(userId));
                    }
                }
                if (!"1".equals(type)) {
                    candidates.addAll(teams());
                }
                for (JsonObject c : candidates) {
                    JsonObject charge = c.getAsJsonObject("charge");
                    double gte = charge.get("gte").getAsDouble() / 100, lte = charge.get("lte").getAsDouble() / 100;
                    if (from >= 0 && (lte == 0 || lte < from || gte > to)) {
                        continue;
                    }
                    String text = (c.get("nickName") + " " + c.get("skills") + " " + c.get("jobTitle") + " "
                            + c.get("selfIntroduction") + " " + c.get("firstIndustries")).toLowerCase(Locale.ROOT);
                    boolean all = true;
                    for (String w : words) {
                        all &= text.contains(w);
                    }
                    if (all) {
                        found.add(c);
                    }
                }
            }
            int size = Math.max(1, req.getInt("pageSize", 20)), page = Math.max(1, req.getInt("pageNum", 1));
            // both page shapes the app reads: pageNum/pageCount and currentPage/recordCount
            return Json.obj("pageNum", page, "currentPage", page, "pageSize", size, "pageCount", pages(found.size(), size),
                    "recordCount", found.size(), "recordList", slice(found, page, size));
        });
        s.on("sdyk-big-data/selectUserInfoByid/v304/getUserInfoByIdFromEs.shtml", req -> {
            UserPaths.User u = users.user(req.need("id"));
            return Json.obj("id", u.id, "nickName", u.nickName, "headpic", u.headpic);
        });
        s.on("sdyk-proposal/auth/onekeyInviteProposal/v304/onekeyInviteProposal.shtml", req -> {
            Market.Project p = own(req.need("projId"), req.get("userId"));
            int invited = 0;
            for (JsonObject r : recommended(p)) {
                boolean team = r.get("userType").getAsInt() == 2;
                String userId = team ? r.get("ownerId").getAsString() : r.get("id").getAsString();
                if (proposalOf(p.id, userId) == null) {
                    invite(p, userId, team ? r.get("id").getAsString() : null, "");
                    invited++;
                }
            }
            if (invited == 0) {
                throw new BackendServer.Fail("暂无可邀请的人才");
            }
            return invited;
        });
        s.on("sdyk-proposal/auth/inviteProposal/v304/inviteProposal.shtml", req -> {
            Market.Project p = own(req.need("projId"), req.get("userId"));
            String invitee = users.user(req.need("beInvitedUserId")).id;
            if (invitee.equals(p.releaseUserId)) {
                throw new BackendServer.Fail("不能邀请自己");
            }
            if (proposalOf(p.id, invitee) != null) {
                throw new BackendServer.Fail("已邀请过该用户");
            }
            String teamId = "2".equals(req.get("personalOrteam")) ? req.need("beInvitedteamId") : null;
            return invite(p, invitee, teamId, req.get("msg")).id;
        });
        s.on("sdyk-proposal/auth/findInvitedList/v304/findProjectInvitedList.shtml", req -> {
            Market.Project p = project(req.need("projId"));
            List<JsonObject> all = new ArrayList<>();
            for (Market.Proposal x : m.proposals.values()) {
                if (x.projId.equals(p.id) && x.proposalType == 2) {
                    all.add(Json.obj("proposalId", x.id, "projId", x.projId, "personalOrTeam", x.personalOrTeam,
                            "beInviteUserId", x.userId, "status", x.status, "createTime", x.createTime,
                            "userInfo", x.personalOrTeam == 1 ? userInfo(x.userId) : null,
                            "teamInfo", x.personalOrTeam == 2 ? teamInfo(x.teamId) : null));
                }
            }
            int size = Math.max(1, req.getInt("pageSize", 10)), page = Math.max(1, req.getInt("pageNum", 1));
            List<JsonObject> list = slice(all, page, size);
            return Json.obj("pageNum", page, "pageSize", size, "size", list.size(), "pages", pages(all.size(), size),
                    "total", all.size(), "list", list);
        });
        s.on("sdyk-agreement/auth/findContractEvaluateByUserId/v304/findContractEvaluateByUserId.shtml",
                req -> evaluations(req, req.need("userId"), null));
        s.on("sdyk-agreement/auth/findContractEvaluateByTeamId/v304/findContractEvaluateByTeamId.shtml",
                req -> evaluations(req, null, req.need("teamId")));
    }

    // ---- bids ----

    private void bids() {
        s.on("sdyk-proposal/auth/findProposalListForPartyA/v304/findProposalListForPartyA.shtml", req -> {
            Market.Project p = project(req.need("projId"));
            int judged = req.getInt("satisfiedOrunsatisfied", -1);
            List<JsonObject> all = new ArrayList<>();
            for (Market.Proposal x : m.proposals.values()) {
                if (x.projId.equals(p.id) && isBid(x) && (judged == -1 || x.satisfiedOrUnsatisfied == judged)) {
                    all.add(Json.obj("proposalId", x.id, "proposalUserId", x.userId, "tId", x.tId,
                            "satisfiedOrUnsatisfied", x.satisfiedOrUnsatisfied, "personalOrTeam", x.personalOrTeam,
                            "proposalLatter", x.proposalLatter, "proposalType", x.proposalType, "status", x.status,
                            "contractName", p.projName, "userInfo", userInfo(x.userId),
                            "teamInfo", x.personalOrTeam == 2 ? teamInfo(x.teamId) : null));
                }
            }
            int size = Math.max(1, req.getInt("pageSize", 10)), page = Math.max(1, req.getInt("pageNum", 1));
            return Json.obj("pageNum", page, "pages", pages(all.size(), size), "list", slice(all, page, size));
        });
        s.on("sdyk-proposal/auth/findProposalDetailForPartyA/v304/findProposalDetailForPartyA.shtml", req -> {
            Market.Proposal x = proposal(req.need("proposalId"));
            Market.Project p = project(x.projId);
            UserPaths.User u = users.user(x.userId);
            JsonObject info = Json.obj("proposalId", x.id, "projId", x.projId, "tId", x.tId, "status", x.status,
                    "isHired", contractOf(x) == null ? "0" : "1", "satisfiedOrUnsatisfied", x.satisfiedOrUnsatisfied,
                    "proposalTotal", x.proposalTotal, "serviceTotal", money(x.serviceTotal),
                    "proposalType", String.valueOf(x.proposalType), "personalOrTeam", x.personalOrTeam,
                    "hourOrMilestone", x.hourOrMilestone, "inviteMsg", x.inviteMsg, "proposalLatter", x.proposalLatter,
                    "question1", p.projQuestion1, "question2", p.projQuestion2, "question3", p.projQuestion3,
                    "answer1", x.answers[0], "answer2", x.answers[1], "answer3", x.answers[2]);
            JsonArray milestones = new JsonArray();
            for (Market.Milestone ms : x.milestones) {
                milestones.add(Json.obj("id", ms.id, "proposalId", x.id, "orderNum", ms.orderNum,
                        "milestoneDesc", ms.milestoneDesc, "milestoneLimitedTime", ms.milestoneLimitedTime,
                        "milestoneMoney", ms.milestoneMoney));
            }
            return Json.obj("proposalInfo", info, "proposalMilestoneList", milestones, "proposalFiles", new String[0],
                    "userInfo", Json.obj("userId", u.id, "nickName", u.nickName, "headpic", u.headpic,
                            "position", u.position, "skillNames", u.skillNames, "industryNames", u.industryNames,
                            "realName", u.realName),
                    "teamInfo", x.personalOrTeam == 2 ? workTeam(x.teamId) : null);
        });
        // party A accepts a bid: the two start negotiating in a project chat (an IM team)
        s.on("sdyk-proposal/auth/acceptProposalForPartyA/v304/acceptProposalForPartyA.shtml", req -> {
            Market.Proposal x = proposal(req.need("proposalId"));
            Market.Project p = own(x.projId, req.get("acceptUserId"));
            if (x.status != 2) {
                throw new BackendServer.Fail("该投标不在投标中");
            }
            x.status = 3;
            if (x.tId == null) {
                projectTeam(x, p);
            }
            return null;
        });
        s.on("sdyk-agreement/auth/findHireBeforeData/v304/findHireBeforeData.shtml", req -> {
            Market.Project p = project(req.need("projId"));
            Market.Proposal x = proposalOf(p.id, req.get("toId"));
            return Json.obj("projInfo", Json.obj("projId", p.id, "projName", p.projName, "projDesc", p.projDesc,
                    "paymentType", p.paymentType, "projBudget", p.milestoneProjBudget == null ? "" : p.milestoneProjBudget),
                    "proposalInfo", x == null ? null : Json.obj("proposalId", x.id, "hourOrMilestone", x.hourOrMilestone,
                            "personalOrTeam", x.personalOrTeam, "proposalTotal", x.proposalTotal));
        });
    }

    // ---- hiring: a contract and the payment into escrow ----

    private void hiring() {
        s.on("sdyk-order/auth/createMilestoneOrder/v304/createMilestoneOrderInfo.shtml", req -> {
            Market.Project p = own(req.need("projId"), req.get("fromId"));
            return hire(req, p);
        });
        s.on("sdyk-order/auth/createContractDirect/v304/createContractDirect.shtml", req -> hire(req, null));
        // escrow for one milestone of a running contract
        s.on("sdyk-order/auth/InitOrderAccount/v304/initOrderAccount.shtml", req -> {
            Market.Contract c = contract(req.need("orderContractId"));
            String payer = users.user(req.need("userId")).id;
            if (!payer.equals(c.fromId)) {
                throw new BackendServer.Fail("只有甲方可以托管资金");
            }
            Market.Milestone ms = milestone(c, req.need("orderMilestoneId"));
            if (ms.status != 1) {
                throw new BackendServer.Fail("该里程碑已托管");
            }
            Market.Order o = order(payer, c, ms, req.getInt("orderType", 0), number(req.need("orderAccount")));
            return pay(o);
        });
        s.on("sdyk-order/auth/finishOfflineOrder/v304/finishOfflineOrder.shtml", req -> {
            Market.Order o = m.orders.get(req.need("orderId"));
            if (o == null || !o.userId.equals(req.get("userId"))) {
                throw new BackendServer.Fail("订单不存在");
            }
            o.proofUrl = req.need("fileUrls");
            return null;
        });
        // party A releases a milestone's escrow to party B (type 1), or refuses party B's request for it
        // (type 0): the money stays in escrow and the milestone goes back to "in escrow"
        s.on("sdyk-agreement/auth/pushMilestoneOrder/v304/pushMilestoneOrder.shtml", req -> {
            Market.Contract c = contract(req.need("contractId"));
            if (!c.fromId.equals(req.get("userId"))) {
                throw new BackendServer.Fail("只有甲方可以放款");
            }
            Market.Milestone ms = milestone(c, req.need("milestoneId"));
            if ("0".equals(req.get("type"))) {
                if (ms.status != 3) {
                    throw new BackendServer.Fail("该里程碑没有待审核的放款申请");
                }
                ms.status = 2;
                return null;
            }
            if (ms.status != 2 && ms.status != 3) {
                throw new BackendServer.Fail("该里程碑没有托管中的资金");
            }
            release(c, ms);
            return null;
        });
        s.on("sdyk-order/auth/getUserContractOrderList/v304/getUserContractOrderListByUserId.shtml", req -> {
            String userId = users.user(req.need("userId")).id;
            boolean partyA = !"2".equals(req.get("type"));
            double notInEscrow = 0, inEscrow = 0, applied = 0, paid = 0;
            for (Market.Contract c : m.contracts.values()) {
                if (!userId.equals(partyA ? c.fromId : c.toId) || c.status == 1 || c.status == 3 || c.status == 8) {
                    continue;
                }
                for (Market.Milestone ms : c.milestones) {
                    if (ms.status == 1) {
                        notInEscrow += ms.milestoneMoney;
                    } else if (ms.status == 3 || ms.status == 7) {
                        applied += ms.trustAmount;
                    }
                    inEscrow += ms.trustAmount;
                    paid += ms.paidAmount;
                }
            }
            List<JsonObject> orders = new ArrayList<>();
            for (Market.Order o : m.orders.values()) {
                if (o.paid && o.userId.equals(userId) && (o.orderType == 5) != partyA) {
                    Market.Contract c = m.contracts.get(o.contractId);
                    Market.Milestone ms = o.milestoneId == null ? null : m.milestone(o.milestoneId);
                    orders.add(0, Json.obj("contractName", c.contractName, "amount", money(o.amount),
                            "milestoneOrder", ms == null ? 0 : ms.orderNum, "contractType", c.contractType,
                            "pamentType", o.orderType, "createTime", o.createTime));
                }
            }
            return Json.obj("weiTuoGuan", money(notInEscrow), "tuoGuanZhong", money(inEscrow), "fangKuanZhong", money(applied),
                    "yiFangKuan", money(paid), "yiDaoZhang", money(paid), "tiXian", money(m.balance(userId)), "orderList", orders);
        });
    }

    // ---- contracts ----

    private void contracts() {
        s.on("sdyk-agreement/auth/findHireList/v304/findHireList.shtml", req -> {
            Market.Project p = project(req.need("projId"));
            List<JsonObject> all = new ArrayList<>();
            for (Market.Contract c : m.contracts.values()) {
                if (p.id.equals(c.projId) && c.status != 1) {
                    all.add(Json.obj("contractId", c.id, "contractName", c.contractName, "contractType", c.contractType,
                            "userId", c.toId, "status", c.status, "totalAmount", money(c.totalAmount),
                            "personalOrTeam", c.personalOrTeam, "userInfo", userInfo(c.toId),
                            "teamInfo", c.personalOrTeam == 2 ? teamInfo(c.toTeamId) : null));
                }
            }
            int size = Math.max(1, req.getInt("pageSize", 10)), page = Math.max(1, req.getInt("pageNum", 1));
            return Json.obj("pageNum", page, "list", slice(all, page, size));
        });
        s.on("sdyk-agreement/auth/findContractListForPartyA/v304/findContractListForPartyA.shtml", req -> {
            String userId = users.user(req.need("userId")).id;
            int status = req.getInt("status", -1);
            List<JsonObject> all = new ArrayList<>();
            for (Market.Contract c : newestFirst(m.contracts.values())) {
                if (userId.equals(c.fromId) && c.status != 1 && (status == -1 || c.status == status)) {
                    UserPaths.User b = users.user(c.toId);
                    all.add(Json.obj("contractId", c.id, "contractName", c.contractName, "contractType", c.contractType,
                            "status", c.status, "totalAmount", money(c.totalAmount), "projName", projName(c.projId),
                            "sendContractTime", c.sendContractTime, "signTime", c.signTime, "tId", tId(c),
                            "partyBUserEntity", Json.obj("userId", b.id, "nickName", b.nickName, "headpic", b.headpic),
                            "partyBTeamEntity", c.personalOrTeam == 2 ? workTeam(c.toTeamId) : null));
                }
            }
            int size = Math.max(1, req.getInt("pageSize", 10)), page = Math.max(1, req.getInt("pageNum", 1));
            return Json.obj("pageNum", page, "pages", pages(all.size(), size), "list", slice(all, page, size));
        });
        s.on("sdyk-agreement/auth/findProtocolDetail/v304/findProtocolDetail.shtml", req -> {
            Market.Contract c = contract(req.need("contractId"));
            UserPaths.User a = users.user(c.fromId), b = users.user(c.toId);
            JsonArray milestones = new JsonArray();
            for (Market.Milestone ms : c.milestones) {
                milestones.add(milestoneJson(ms));
            }
            JsonObject partyB = Json.obj("userId", b.id, "nickName", b.nickName, "headpic", b.headpic);
            return Json.obj("contract", contractJson(c), "contractMilestoneList", milestones, "contractFiles", new JsonArray(),
                    "partyAUserEntity", Json.obj("userId", a.id, "nickName", a.nickName, "headpic", a.headpic, "position", a.position),
                    "partyBUserEntity", partyB, "partyUserEntity", partyB,
                    "partyBTeamEntity", c.personalOrTeam == 2 ? workTeam(c.toTeamId) : null);
        });
        s.on("sdyk-agreement/auth/getContractInfoById/v304/getContractInfoById.shtml", req -> contractInfo(
                contract(req.need("contractId")), req.getInt("userType", 1)));
        s.on("sdyk-agreement/auth/withdrawContract/v304/withdrawContract.shtml", req -> {
            Market.Contract c = contract(req.need("contractId"));
            if (!c.fromId.equals(req.get("withdrawUserId"))) {
                throw new BackendServer.Fail("只有甲方可以撤回协议");
            }
            close(c, 8, req.get("reason"), req.get("msg"));
            return null;
        });
        s.on("sdyk-agreement/auth/acceptContract/v304/acceptContract.shtml", req -> {
            Market.Contract c = contract(req.need("contractId"));
            if (!c.toId.equals(req.get("userId")) || c.status != 2) {
                throw new BackendServer.Fail(c.status == 2 ? "无权签署该协议" : "该协议不在待签约状态");
            }
            c.status = 4;
            c.msg = req.get("msg");
            c.signTime = System.currentTimeMillis();
            c.signTeamId = req.params.get("teamId");
            Market.Proposal x = m.proposals.get(c.proposalId);
            if (x != null) {
                x.status = 9;
            }
            return null;
        });
        s.on("sdyk-agreement/auth/refuseContract/v304/refuseContract.shtml", req -> {
            Market.Contract c = contract(req.need("contractId"));
            if (!c.toId.equals(req.get("userId"))) {
                throw new BackendServer.Fail("无权拒绝该协议");
            }
            close(c, 3, req.need("reason"), req.get("msg"));
            return null;
        });
        s.on("sdyk-agreement/auth/addMileStoneInfo/v304/addMmileStoneInfoForContract.shtml", req -> {
            Market.Contract c = contract(req.need("contractId"));
            if (!c.fromId.equals(req.get("userId")) || c.status != 4) {
                throw new BackendServer.Fail("只能为进行中的协议添加里程碑");
            }
            double money = number(req.need("money"));
            if (money <= 0) {
                throw new BackendServer.Fail("里程碑金额必须大于0");
            }
            Market.Milestone ms = milestone(c, req.need("desc"), day(req.need("endTime")), money);
            c.totalAmount += money;
            return ms.id;
        });
        s.on("sdyk-agreement/auth/findMilestoneList/v304/findMilestoneList.shtml", req -> {
            Market.Contract c = contract(req.need("contractId"));
            int status = req.getInt("status", -1);
            List<JsonObject> list = new ArrayList<>();
            for (Market.Milestone ms : c.milestones) {
                if (status == -1 || ms.status == status) {
                    list.add(milestoneJson(ms));
                }
            }
            return list;
        });
        s.on("sdyk-agreement/auth/contractRefundApply/v304/addContractRefundApply.shtml", req -> {
            Market.Contract c = contract(req.need("contractId"));
            if (!c.fromId.equals(req.get("userId"))) {
                throw new BackendServer.Fail("只有甲方可以申请退款");
            }
            Market.Milestone ms = milestone(c, req.need("contractMilestoneId"));
            if (ms.status != 2) {
                throw new BackendServer.Fail("该里程碑没有托管中的资金");
            }
            String reason = req.need("reason");
            if (reason.length() < 10 || reason.length() > 100) {
                throw new BackendServer.Fail("退款原因为10-100个字");
            }
            // applying again while a request is pending replaces its reason
            Market.Refund r = ms.refundStatus == 0 ? m.refunds.get(ms.refundApplyId) : new Market.Refund();
            r.id = m.newId();
            r.contractId = c.id;
            r.contractMilestoneId = ms.id;
            r.userId = c.fromId;
            r.reason = reason;
            r.createTime = System.currentTimeMillis();
            m.refunds.put(r.id, r);
            ms.refundStatus = 0;
            ms.refundApplyId = r.id;
            return r.id;
        });
        s.on("sdyk-agreement/auth/findContractRefundDetail/v304/findContractRefundDetail.shtml", req -> {
            Market.Refund r = m.refunds.get(req.need("refundId"));
            if (r == null) {
                throw new BackendServer.Fail("退款申请不存在");
            }
            Market.Milestone ms = m.milestone(r.contractMilestoneId);
            return Json.obj("contractId", r.contractId, "contractMilestoneId", r.contractMilestoneId,
                    "createTime", r.createTime, "milestoneDesc", ms.milestoneDesc, "milestoneMoney", ms.milestoneMoney,
                    "reason", r.reason, "status", r.status);
        });
    }

    // ---- manual work hours ----

    private void hours() {
        s.on("sdyk-agreement/auth/addManualWorkingLog/v304/addManualWorkingLog.shtml", req -> {
            Market.Contract c = contract(req.need("contractId"));
            if (!c.toId.equals(req.get("userId")) || c.status != 4) {
                throw new BackendServer.Fail("只有乙方可以为进行中的协议添加工时");
            }
            if (c.allowManual != 1) {
                throw new BackendServer.Fail("该协议不允许手动添加工时");
            }
            Market.WorkLog log = new Market.WorkLog();
            log.id = m.newId();
            log.contractId = c.id;
            log.userId = c.toId;
            times(log, req);
            c.logs.add(log);
            return log.id;
        });
        s.on("sdyk-agreement/auth/updateManualWorkingLog/v304/updateManualWorkingLog.shtml", req -> {
            Market.WorkLog log = log(req.need("contractWorkingLogId"));
            if (!log.userId.equals(req.get("userId")) || log.status == 1) {
                throw new BackendServer.Fail("已确认的工时不能修改");
            }
            times(log, req);
            log.status = 0;
            return null;
        });
        s.on("sdyk-agreement/auth/deleteManualWorkingLogs/v304/deleteManualWorkingLogs.shtml", req -> {
            Market.WorkLog log = log(req.need("contractWorkingLogId"));
            if (!log.userId.equals(req.get("userId")) || log.status == 1) {
                throw new BackendServer.Fail("已确认的工时不能删除");
            }
            contract(log.contractId).logs.remove(log);
            return null;
        });
        s.on("sdyk-agreement/auth/agreeOrRefuseManualWorkingLog/v304/agreeOrRefuseManualWorkingLog.shtml", req -> {
            Market.WorkLog log = log(req.need("contractWorkingLogId"));
            Market.Contract c = contract(log.contractId);
            if (!c.fromId.equals(req.get("userId"))) {
                throw new BackendServer.Fail("只有甲方可以确认工时");
            }
            if (log.status != 0) {
                throw new BackendServer.Fail("该工时已处理");
            }
            log.status = "1".equals(req.get("status")) ? 1 : -1;
            return null;
        });
    }

    // ---- the rules ----

    /** createMilestoneOrderInfo / createContractDirect: the contract, its milestones and the first payment. */
    private Object hire(BackendServer.Request req, Market.Project p) throws ParseException {
        String from = users.user(req.need("fromId")).id;
        if (!from.equals(req.get("userId"))) {
            throw new BackendServer.Fail("参数错误");
        }
        String to = users.user(req.need("toId")).id;
        if (to.equals(from)) {
            throw new BackendServer.Fail("不能雇佣自己");
        }
        Market.Contract c = new Market.Contract();
        c.id = m.newId();
        c.projId = p == null ? null : p.id;
        c.proposalId = req.get("proposalId");
        c.contractName = req.need("contractName");
        c.workDesc = req.get("workDesc");
        c.contractType = req.getInt("contractType", 0);
        c.personalOrTeam = req.getInt("userType", 1);
        c.fromId = from;
        c.toId = to;
        c.toTeamId = c.personalOrTeam == 2 ? req.need("toTeamId") : null;
        c.allowManual = req.getInt("allowManual", 0);
        c.createTime = System.currentTimeMillis();
        double first;
        if (c.contractType == 1) {
            c.hourlyMoney = money(number(req.need("hourlyMoney")));
            c.hours = req.need("hours");
            c.weeklyWorkLimit = req.get("weeklyWorkLimit");
            c.totalAmount = number(c.hourlyMoney) * number(c.hours);
            first = c.totalAmount;
        } else if (c.contractType == 2 || c.contractType == 3) {
            for (String part : req.need("contractMileStoneStr").split("&&&&")) {
                String[] f = part.split("##");
                if (f.length != 4) {
                    throw new BackendServer.Fail("里程碑格式错误");
                }
                double money = number(f[3]);
                if (money <= 0) {
                    throw new BackendServer.Fail("里程碑金额必须大于0");
                }
                milestone(c, f[1], day(f[2]), money);
                c.totalAmount += money;
            }
            first = c.milestones.get(0).milestoneMoney;
        } else {
            throw new BackendServer.Fail("请选择支付方式");
        }
        if (Math.abs(first - number(req.need("orderAccount"))) > 0.005
                || Math.abs(c.totalAmount - number(req.need("totalAmount"))) > 0.005) {
            throw new BackendServer.Fail("金额不一致");
        }
        Market.Order o = order(from, c, c.milestones.isEmpty() ? null : c.milestones.get(0), req.getInt("orderType", 0), first);
        m.contracts.put(c.id, c);
        teamContract(c);
        return pay(o);
    }

    private Market.Order order(String payer, Market.Contract c, Market.Milestone ms, int orderType, double amount) {
        if (orderType < 1 || orderType > 4) {
            throw new BackendServer.Fail("请选择支付方式");
        }
        if (amount <= 0) {
            throw new BackendServer.Fail("支付金额必须大于0");
        }
        Market.Order o = new Market.Order();
        o.id = m.newId();
        o.userId = payer;
        o.contractId = c.id;
        o.milestoneId = ms == null ? null : ms.id;
        o.orderType = orderType;
        o.amount = amount;
        o.createTime = System.currentTimeMillis();
        if (orderType == 4 && m.balance(payer) + 0.005 < amount) {
            throw new BackendServer.Fail("余额不足");
        }
        m.orders.put(o.id, o);
        return o;
    }

    /**
     * Balance: paid at once. Alipay and WeChat: the order the payment app would take, which stays
     * unpaid here. Transfer: the order id for the proof.
     */
    private Object pay(Market.Order o) {
        switch (o.orderType) {
            case 4:
                m.wallet.put(o.userId, m.balance(o.userId) - o.amount);
                paid(o);
                return null;
            case 1:
                // Alipay's app SDK takes an order string it has signed, with fields such as
                // app_id, biz_content and sign. This string holds only the local order id, the
                // amount and a subject, and has no signature, and no order is opened with Alipay.
                return Json.obj("result", "out_trade_no=" + o.id + "&total_amount=" + money(o.amount) + "&subject=escrow");
            case 2:
                // A WeChat Pay prepay gives the merchant's appid and partnerid, a prepay id issued
                // by WeChat, a package value and a signature. Here both ids are fixed strings, the
                // prepay id is the local order id, there is no package field and sign is empty.
                return Json.obj("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", o.id,
                        "noncestr", Long.toHexString(o.createTime), "timestamp", String.valueOf(o.createTime / 1000), "sign", "");
            default:
                return Json.obj("orderId", o.id);
        }
    }

    /** A paid order: the money is in escrow; a new contract goes to party B to be signed. */
    private void paid(Market.Order o) {
        o.paid = true;
        Market.Contract c = m.contracts.get(o.contractId);
        if (o.milestoneId != null) {
            Market.Milestone ms = milestone(c, o.milestoneId);
            ms.status = 2;
            ms.trustAmount = o.amount;
        }
        if (c.status == 1) {
            c.status = 2;
            c.sendContractTime = System.currentTimeMillis();
        }
    }

    private void release(Market.Contract c, Market.Milestone ms) {
        Market.Order o = new Market.Order();
        o.id = m.newId();
        o.userId = c.toId;
        o.contractId = c.id;
        o.milestoneId = ms.id;
        o.orderType = 5;
        o.amount = ms.trustAmount;
        o.paid = true;
        o.createTime = System.currentTimeMillis();
        m.orders.put(o.id, o);
        m.wallet.put(c.toId, m.balance(c.toId) + ms.trustAmount);
        ms.paidAmount += ms.trustAmount;
        ms.trustAmount = 0;
        ms.status = 4;
    }

    /** A contract party B refused (3) or party A withdrew (8): escrowed money goes back to party A. */
    private void close(Market.Contract c, int status, String reason, String msg) {
        if (c.status != 2) {
            throw new BackendServer.Fail("该协议不在待签约状态");
        }
        for (Market.Milestone ms : c.milestones) {
            m.wallet.put(c.fromId, m.balance(c.fromId) + ms.trustAmount);
            ms.trustAmount = 0;
            ms.status = 1;
        }
        c.status = status;
        c.reason = reason;
        c.msg = msg;
    }

    /** The project chat of a negotiation: an IM team of party A and the bidder, its extension telling the project. */
    private void projectTeam(Market.Proposal x, Market.Project p) {
        UserPaths.User a = users.user(p.releaseUserId), b = users.user(x.userId);
        x.tId = String.valueOf(600000 + Long.parseLong(x.id));
        JsonObject ext = Json.obj("isProposal", 1, "projInfo", Json.obj("projId", p.id, "projName", p.projName),
                "proposalInfo", Json.obj("proposalId", x.id, "hourOrMilestone", x.hourOrMilestone,
                        "personalOrTeam", x.personalOrTeam, "proposalType", x.proposalType),
                "partyAUser", Json.obj("userId", a.id, "nickName", a.nickName, "headpic", a.headpic),
                "partyBUser", Json.obj("userId", b.id, "nickName", b.nickName, "headpic", b.headpic));
        ImStore.get().putTeam(x.tId, p.projName, TeamTypeEnum.Advanced, Arrays.asList(a.id, b.id), ext.toString(), ext.toString());
    }

    /** The proposal's project chat learns its contract: "read contract" there opens it. */
    private void teamContract(Market.Contract c) {
        Market.Proposal x = c.proposalId == null ? null : m.proposals.get(c.proposalId);
        Team t = x == null || x.tId == null ? null : ImStore.get().queryTeamBlock(x.tId);
        if (t != null) {
            JsonObject ext = new JsonParser().parse(t.getExtServer()).getAsJsonObject();
            ext.addProperty("contractId", c.id);
            ImStore.get().putTeam(x.tId, t.getName(), t.getType(), Arrays.asList(c.fromId, c.toId), ext.toString(), ext.toString());
        }
    }

    private Market.Proposal invite(Market.Project p, String userId, String teamId, String msg) {
        Market.Proposal x = new Market.Proposal();
        x.id = m.newId();
        x.projId = p.id;
        x.userId = userId;
        x.teamId = teamId;
        x.personalOrTeam = teamId == null ? 1 : 2;
        x.proposalType = 2;
        x.status = 1;
        x.inviteMsg = msg;
        x.createTime = System.currentTimeMillis();
        m.proposals.put(x.id, x);
        return x;
    }

    /** People (with a resume) and teams sharing a skill with the project, the owner left out. */
    private List<JsonObject> recommended(Market.Project p) {
        Set<String> skills = new HashSet<>(Arrays.asList(p.skillIds.split(",")));
        skills.remove("");
        List<JsonObject> found = new ArrayList<>();
        for (String userId : m.resumes.keySet()) {
            UserPaths.User u = users.user(userId);
            if (!u.id.equals(p.releaseUserId) && !disjoint(skills, u.skillIds)) {
                found.add(person(u.id));
            }
        }
        for (JsonObject t : teams()) {
            if (!p.releaseUserId.equals(t.get("ownerId").getAsString()) && !disjoint(skills, t.get("skillIds").getAsString())) {
                found.add(t);
            }
        }
        return found;
    }

    private static boolean disjoint(Set<String> skills, String ids) {
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (skills.contains(id)) {
                return false;
            }
        }
        return true;
    }

    /** A person as the talent lists show one (bean PesonnelBean / RecommandInvator). */
    private JsonObject person(String userId) {
        UserPaths.User u = users.user(userId);
        Market.Resume r = m.resumes.get(userId);
        long a = r == null ? 0 : r.chargePre, b = r == null ? 0 : r.chargeLast;
        return Json.obj("id", u.id, "userType", 1, "nickName", u.nickName, "headpic", u.headpic, "jid", u.jId,
                "skills", u.skillNames, "skillIds", u.skillIds, "firstIndustries", u.industryNames,
                "jobTitle", r == null ? "" : r.jobTitle, "selfIntroduction", r == null ? "" : r.selfIntroduction,
                "vidioUrl", r == null ? "" : r.vidioUrl, "ownerId", u.id,
                "charge", Json.obj("gte", Math.min(a, b), "lte", Math.max(a, b)));
    }

    /** The work groups, as the talent lists show them. */
    private List<JsonObject> teams() {
        List<JsonObject> list = new ArrayList<>();
        if (s.company == null) {
            return list;
        }
        for (CompanyPaths.Group g : s.company.groups.values()) {
            if (g.status == 0) {
                continue; // a group chat not made a work group (no info filled in)
            }
            long charge = (long) (number(g.chargePre.isEmpty() ? "0" : g.chargePre) * 100);
            list.add(Json.obj("id", g.id, "userType", 2, "nickName", g.groupName, "headpic", g.groupPic,
                    "skills", g.skillNames, "skillIds", g.skillIds, "firstIndustries", g.industryNames, "jobTitle", "",
                    "selfIntroduction", g.groupDesc, "vidioUrl", "", "ownerId", g.groupOwnId,
                    "charge", Json.obj("gte", charge, "lte", charge)));
        }
        return list;
    }

    private JsonObject userInfo(String userId) {
        UserPaths.User u = users.user(userId);
        Market.Resume r = m.resumes.get(userId);
        JsonObject resume = Json.obj("userId", u.id, "chargePre", r == null ? 0 : r.chargePre,
                "chargeLast", r == null ? 0 : r.chargeLast, "jobTitle", r == null ? "" : r.jobTitle,
                "selfIntroduction", r == null ? "" : r.selfIntroduction);
        return Json.obj("userId", u.id, "nickName", u.nickName, "headpic", u.headpic, "position", u.position,
                "skillNames", u.skillNames, "industryNames", u.industryNames, "baseResume", resume.toString());
    }

    private JsonObject teamInfo(String teamId) {
        CompanyPaths.Group g = s.company == null ? null : s.company.groups.get(teamId);
        if (g == null) {
            return null;
        }
        return Json.obj("teamId", g.id, "teamName", g.groupName, "teamPic", g.groupPic, "skillNames", g.skillNames,
                "industryNames", g.industryNames, "groupOwnId", g.groupOwnId, "ownId", g.groupOwnId, "createTime", g.createTime);
    }

    private JsonObject workTeam(String teamId) {
        CompanyPaths.Group g = s.company == null ? null : s.company.groups.get(teamId);
        return g == null ? null : Json.GSON.toJsonTree(g).getAsJsonObject();
    }

    /** The evaluations a user (of the asked evaluateType: 1 as party B, 2 as party A) or a team received. */
    private JsonObject evaluations(BackendServer.Request req, String userId, String teamId) {
        int type = userId == null ? 1 : req.getInt("evaluateType", 1);
        List<JsonObject> all = new ArrayList<>();
        for (Market.Evaluation e : m.evaluations) {
            if (e.evaluateType == type && (userId == null ? teamId.equals(e.toTeamId) : userId.equals(e.toUserId))) {
                Market.Contract c = m.contracts.get(e.contractId);
                all.add(0, Json.obj("contractId", e.contractId, "contractName", c == null ? "" : c.contractName,
                        "contractEvaluate", Json.obj("evaluateScore", e.evaluateScore, "msg", e.msg, "createTime", e.createTime)));
            }
        }
        int size = Math.max(1, req.getInt("pageSize", 2)), page = Math.max(1, req.getInt("pageNum", 1));
        return Json.obj("pageNum", page, "pages", pages(all.size(), size), "pageCount", pages(all.size(), size),
                "list", slice(all, page, size));
    }

    /** A project as ProjectBean reads it (the wizard's replies). */
    private JsonObject projectBean(Market.Project p) {
        JsonObject o = projectDetail(p);
        o.addProperty("id", p.id);
        o.addProperty("status", p.status);
        o.addProperty("step", p.step);
        return o;
    }

    /** A project with its counts (beans ProjectDetal and ProjectItem). */
    private JsonObject projectDetail(Market.Project p) {
        int proposals = 0, talks = 0, invites = 0, responded = 0, waiting = 0, hired = 0;
        double sum = 0, min = 0, max = 0;
        for (Market.Proposal x : m.proposals.values()) {
            if (!x.projId.equals(p.id)) {
                continue;
            }
            if (x.proposalType == 2) {
                invites++;
                if (x.status == 1) {
                    waiting++;
                } else {
                    responded++;
                }
            }
            if (isBid(x)) {
                min = proposals == 0 ? x.proposalTotal : Math.min(min, x.proposalTotal);
                max = Math.max(max, x.proposalTotal);
                sum += x.proposalTotal;
                proposals++;
                if (x.status == 3) {
                    talks++;
                }
            }
        }
        for (Market.Contract c : m.contracts.values()) {
            if (p.id.equals(c.projId) && c.status >= 4 && c.status <= 6) {
                hired++;
            }
        }
        UserPaths.User owner = users.user(p.releaseUserId);
        return Json.obj("projId", p.id, "projName", p.projName, "projDesc", p.projDesc,
                "projFirstIndustryId", p.projFirstIndustryId, "projFirstIndustryName", p.projFirstIndustryName,
                "projSecondIndustryId", p.projSecondIndustryId, "projSecondIndustryName", p.projSecondIndustryName,
                "skillIds", p.skillIds, "skillName", p.skillName, "paymentType", p.paymentType,
                "milestoneProjBudget", p.milestoneProjBudget, "milestoneProjPartybLevel", p.milestoneProjPartybLevel,
                "hourProjDuration", p.hourProjDuration, "hourProjTimeRequirement", p.hourProjTimeRequirement,
                "projType", p.projType, "isPublic", p.isPublic, "projQuestion1", p.projQuestion1,
                "projQuestion2", p.projQuestion2, "projQuestion3", p.projQuestion3, "releaseUserId", p.releaseUserId,
                "createrId", p.releaseUserId, "position", owner.position, "createTime", p.createTime,
                "releaseTime", p.releaseTime, "projFileList", new JsonArray(),
                "proposalNum", String.valueOf(proposals), "communicationProposalNum", String.valueOf(talks),
                "inviteNum", String.valueOf(invites), "respondNum", String.valueOf(responded),
                "notRespondNum", String.valueOf(waiting), "hireNum", String.valueOf(hired),
                "proposalAvgAmount", money(proposals == 0 ? 0 : sum / proposals),
                "proposalMinAmount", (long) min, "proposalMaxAmount", (long) max);
    }

    /** A contract as bean.Contract reads it. */
    private JsonObject contractJson(Market.Contract c) {
        Market.Project p = c.projId == null ? null : m.projects.get(c.projId);
        return Json.obj("id", c.id, "projId", c.projId, "proposalId", c.proposalId, "contractName", c.contractName,
                "workDesc", c.workDesc, "contractType", c.contractType, "personalOrTeam", c.personalOrTeam,
                "fromId", c.fromId, "toId", c.toId, "toTeamId", c.toTeamId, "createrId", c.fromId, "status", c.status,
                "firstIndustryName", p == null ? "" : p.projFirstIndustryName, "tId", tId(c),
                "hours", c.hours == null ? 0 : number(c.hours), "hourlyMoney", c.hourlyMoney == null ? 0 : number(c.hourlyMoney),
                "weeklyWorkLimit", c.weeklyWorkLimit == null || c.weeklyWorkLimit.isEmpty() ? 0 : Integer.parseInt(c.weeklyWorkLimit),
                "totalAmount", c.totalAmount, "allowManual", c.allowManual, "msg", c.msg, "reason", c.reason,
                "createTime", c.createTime, "sendContractTime", c.sendContractTime, "signTime", c.signTime,
                "signUserId", c.status >= 4 && c.status <= 6 ? c.toId : null, "signTeamId", c.signTeamId,
                "partyaAgreedPlatfromAgreementProtocol", 1);
    }

    private static JsonObject milestoneJson(Market.Milestone ms) {
        return Json.obj("id", ms.id, "contractId", ms.contractId, "orderNum", ms.orderNum, "milestoneDesc", ms.milestoneDesc,
                "milestoneLimitedTime", ms.milestoneLimitedTime, "milestoneMoney", money(ms.milestoneMoney),
                "trustAmount", money(ms.trustAmount), "paidAmount", money(ms.paidAmount), "status", ms.status,
                "refundStatus", ms.refundStatus, "refundApplyId", ms.refundApplyId, "applyId", null);
    }

    /** The contract as its detail screens read it (bean ContractInfo); userType 1 party A, 2 party B. */
    private JsonObject contractInfo(Market.Contract c, int userType) {
        Market.Project p = c.projId == null ? null : m.projects.get(c.projId);
        UserPaths.User a = users.user(c.fromId), b = users.user(c.toId);
        JsonArray all = new JsonArray(), done = new JsonArray(), now = new JsonArray(), nearing = new JsonArray();
        double notPaid = 0, inEscrow = 0, paid = 0;
        for (Market.Milestone ms : c.milestones) {
            JsonObject o = milestoneJson(ms);
            all.add(o);
            (ms.status == 4 || ms.status == 6 ? done : ms.status == 1 ? nearing : now).add(o);
            if (ms.status == 1) {
                notPaid += ms.milestoneMoney;
            }
            inEscrow += ms.trustAmount;
            paid += ms.paidAmount;
        }
        // hours: this week's and the total of the agreed manual and tracked logs, in minutes
        Calendar week = Calendar.getInstance();
        week.set(Calendar.DAY_OF_WEEK, week.getFirstDayOfWeek());
        week.set(Calendar.HOUR_OF_DAY, 0);
        week.set(Calendar.MINUTE, 0);
        week.set(Calendar.SECOND, 0);
        week.set(Calendar.MILLISECOND, 0);
        long weekStart = week.getTimeInMillis(), day = 24 * 3600_000L;
        long total = 0, thisWeek = 0, lastWeek = 0, lastDay = 0;
        JsonObject perDay = new JsonObject();
        for (int i = 0; i < 7; i++) {
            perDay.addProperty(String.valueOf(i), 0);
        }
        JsonArray logs = new JsonArray(), weekLogs = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (Market.WorkLog log : c.logs) {
            logs.add(Json.obj("workingLogId", log.id, "startTime", f.format(log.startTime), "endTime", f.format(log.endTime),
                    "remark", log.remark, "status", log.status, "workType", log.workType, "logPicList", new JsonArray()));
            if (log.workType == 2 && log.status != 1) {
                continue;
            }
            long minutes = (log.endTime - log.startTime) / 60_000;
            total += minutes;
            if (log.startTime >= weekStart) {
                thisWeek += minutes;
                String key = String.valueOf((int) ((log.startTime - weekStart) / day));
                perDay.addProperty(key, perDay.get(key).getAsLong() + minutes * 60);
                weekLogs.add(Json.obj("id", log.id, "contractId", c.id, "userId", log.userId, "startTime", log.startTime,
                        "endTime", log.endTime, "status", log.status, "remark", log.remark));
            } else if (log.startTime >= weekStart - 7 * day) {
                lastWeek += minutes;
            }
            if (log.startTime >= System.currentTimeMillis() - day) {
                lastDay += minutes;
            }
        }
        double hourly = c.hourlyMoney == null ? 0 : number(c.hourlyMoney);
        JsonArray weeks = new JsonArray();
        weeks.add(Json.obj("workingId", c.id + "-" + weekStart, "contractId", c.id, "weekStartTime", weekStart,
                "weekEndTime", weekStart + 7 * day - 1, "status", 1, "totalWorkingHours", thisWeek,
                "hourlyMoney", hourly, "logs", weekLogs, "dayOfWeekList", perDay));
        JsonObject project = p == null ? new JsonObject() : projectDetail(p);
        project.addProperty("id", c.projId);
        // the pages follow the contract's way of paying: hourly (1) or by milestones
        project.addProperty("paymentType", c.contractType == 1 ? 1 : 2);
        JsonObject contract = contractJson(c);
        contract.addProperty("hours", c.hours);
        contract.addProperty("hourlyMoney", c.hourlyMoney);
        contract.addProperty("weeklyWorkLimit", c.weeklyWorkLimit);
        contract.addProperty("totalAmount", money(c.totalAmount));
        contract.addProperty("trustAmout", money(inEscrow));
        contract.addProperty("paidAmount", money(paid));
        return Json.obj("userType", userType, "contractUserType", userType, "contract", contract, "projectEntity", project,
                "partyAUserEntity", Json.obj("userId", a.id, "nickName", a.nickName, "headpic", a.headpic, "position", a.position),
                "partyBUserEntity", Json.obj("userId", b.id, "nickName", b.nickName, "headpic", b.headpic),
                "allContractMileStoneList", all, "contractMilestoneDone", done, "contractMilestoneNow", now,
                "contractMilestoneNearing", nearing, "contractFiles", new JsonArray(),
                "yiTuoGuan", money(inEscrow), "tuoGuanZhong", money(inEscrow), "yiFangKuan", money(paid),
                "yiShouKuan", money(paid), "daiZhiFu", money(notPaid), "daiDaoZhang", money(inEscrow),
                "totalAccount", money(c.totalAmount), "workingReList", weeks, "workingLogPic", logs,
                "totalTime", total, "theWeek", thisWeek, "lastWeek", lastWeek, "lastDayTime", lastDay);
    }

    // ---- helpers ----

    private Market.Milestone milestone(Market.Contract c, String desc, long limit, double money) {
        Market.Milestone ms = new Market.Milestone();
        ms.id = m.newId();
        ms.contractId = c.id;
        ms.orderNum = c.milestones.size() + 1;
        ms.milestoneDesc = desc;
        ms.milestoneLimitedTime = limit;
        ms.milestoneMoney = money;
        c.milestones.add(ms);
        return ms;
    }

    private static Market.Milestone milestone(Market.Contract c, String id) {
        for (Market.Milestone ms : c.milestones) {
            if (ms.id.equals(id)) {
                return ms;
            }
        }
        throw new BackendServer.Fail("里程碑不存在");
    }

    /** Sets a manual log's times ("HH:mm", today) and remark. */
    private static void times(Market.WorkLog log, BackendServer.Request req) throws ParseException {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long start = f.parse(today + " " + req.need("startTimeStr")).getTime();
        long end = f.parse(today + " " + req.need("endTimeStr")).getTime();
        if (end <= start) {
            throw new BackendServer.Fail("结束时间必须晚于开始时间");
        }
        log.startTime = start;
        log.endTime = end;
        log.remark = req.need("remark");
        log.workType = 2;
    }

    private Market.WorkLog log(String id) {
        for (Market.Contract c : m.contracts.values()) {
            for (Market.WorkLog log : c.logs) {
                if (log.id.equals(id)) {
                    return log;
                }
            }
        }
        throw new BackendServer.Fail("工时记录不存在");
    }

    private static boolean isBid(Market.Proposal x) {
        return x.status == 2 || x.status == 3 || x.status == 9;
    }

    private Market.Proposal proposalOf(String projId, String userId) {
        for (Market.Proposal x : m.proposals.values()) {
            if (x.projId.equals(projId) && x.userId.equals(userId) && x.status > 0) {
                return x;
            }
        }
        return null;
    }

    private String contractOf(Market.Proposal x) {
        for (Market.Contract c : m.contracts.values()) {
            if (x.id.equals(c.proposalId) && c.status != 1) {
                return c.id;
            }
        }
        return null;
    }

    private String tId(Market.Contract c) {
        Market.Proposal x = m.proposals.get(c.proposalId);
        return x == null ? null : x.tId;
    }

    private Market.Project project(String id) {
        Market.Project p = m.projects.get(id);
        if (p == null) {
            throw new BackendServer.Fail("项目不存在");
        }
        return p;
    }

    /** The project, when userId released it. */
    private Market.Project own(String projId, String userId) {
        Market.Project p = project(projId);
        if (!p.releaseUserId.equals(userId)) {
            throw new BackendServer.Fail("无权操作该项目");
        }
        return p;
    }

    private String projName(String projId) {
        Market.Project p = projId == null ? null : m.projects.get(projId);
        return p == null ? "" : p.projName;
    }

    private Market.Proposal proposal(String id) {
        Market.Proposal x = m.proposals.get(id);
        if (x == null) {
            throw new BackendServer.Fail("投标不存在");
        }
        return x;
    }

    private Market.Contract contract(String id) {
        Market.Contract c = m.contracts.get(id);
        if (c == null) {
            throw new BackendServer.Fail("协议不存在");
        }
        return c;
    }

    private static <T> List<T> newestFirst(java.util.Collection<T> values) {
        List<T> list = new ArrayList<>(values);
        java.util.Collections.reverse(list);
        return list;
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        return new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
    }

    private static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("金额格式错误：" + text);
        }
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** A "yyyy-MM-dd" day as epoch ms. */
    private static long day(String text) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text.trim()).getTime();
    }
}
