// Part of the stand-in for the app's HTTP backend (see BackendServer): the freelancer's (party B's) side
// of the marketplace: the resume and its audit, finding projects, the project detail, bidding, my
// proposals and invitations, contracts waiting and signed, applying for a milestone payment. The resume
// entries (work, education, projects) live here; the resume header, projects, proposals and contracts
// live in Market, shared with party A's paths. The resume audit, done by the platform's staff in the
// real service, passes at once when the resume has a job title and an introduction.
package com.lanratra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Wires the freelancer's request handlers into the BackendServer from the constructor, each one
 * reading request params, resolving users through UserPaths and reading or changing the Market
 * objects that party A's paths also use, then returning a JSON reply or throwing
 * BackendServer.Fail. Resume entries are kept per user id in this object's own map and created on
 * first access, while new ids come from Market.newId. A bid goes through bid(), which sets the
 * proposal to status 2; sendProposal reuses an open invitation (status 1) for the same project and
 * user, or else adds a new proposal. Refusing an invitation or withdrawing a bid sets status -1,
 * which appStatus shows to party B's screens as 4. Search results and signed contracts are paged
 * newest first, and paging clamps pageNum and pageSize to at least 1.
 */
public class PartBPaths {
    /** The platform's service charge on what a freelancer earns. */
    static final double SERVICE_RATE = 0.1;

    public static class Working {
        public String workingId, businessName, businessAddress, position, introduce;
        public long workingStart, workingEnd;
    }

    public static class Education {
        public String educationId, schoolName, educationBack, educationMajor, introduce;
        public long educationStarte, educationEnd;
    }

    public static class ProjectExp {
        public String projectExprerienceId, projectExprerienceName, introduce, picUrl, projectFileUrl, projectFileName, projectFileId;
        public long projectExprerienceEnd;
    }

    /** A user's resume entries. */
    public static class Entries {
        public final List<Working> working = new ArrayList<>();
        public final List<Education> education = new ArrayList<>();
        public final List<ProjectExp> projectExprerience = new ArrayList<>();
    }

    private final BackendServer server;
    private final Market m;
    private final UserPaths users;
    private final Map<String, Entries> entries = new HashMap<>();

    PartBPaths(BackendServer s) {
        server = s;
        m = s.market;
        users = s.users;
        resumePaths(s);
        projectPaths(s);
        proposalPaths(s);
        contractPaths(s);
    }

    private void resumePaths(BackendServer s) {
        s.on("sdyk-user/auth/getUserResumeInfo/v304/getContractInfoById.shtml", req -> {
            String userId = users.user(req.need("userId")).id;
            Entries e = entries(userId);
            return Json.obj("userResume", userResume(userId), "projectExprerience", e.projectExprerience,
                    "working", e.working, "education", e.education);
        });
        s.on("sdyk-user/auth/submitUserResumeAudit/v304/submitUserResumeAuditInfo.shtml", req -> {
            UserPaths.User u = users.user(req.need("userId"));
            Market.Resume r = resume(u.id);
            if (r.jobTitle.isEmpty() || r.selfIntroduction.isEmpty()) {
                throw new BackendServer.Fail("请先完善简历的职位和个人简介");
            }
            u.resumeAuditStatus = 2;
            return null;
        });
        s.on("sdyk-user/auth/deleteResumeInfo/v304/deleteResumeById.shtml", req -> {
            Entries e = entries(users.user(req.need("userId")).id);
            String id = req.need("id");
            boolean removed;
            switch (req.get("step")) {
                case "3":
                    removed = e.education.removeIf(x -> id.equals(x.educationId));
                    break;
                case "4":
                    removed = e.working.removeIf(x -> id.equals(x.workingId));
                    break;
                case "5":
                    removed = e.projectExprerience.removeIf(x -> id.equals(x.projectExprerienceId));
                    break;
                default:
                    throw new BackendServer.Fail("参数错误：step");
            }
            if (!removed) {
                throw new BackendServer.Fail("该条记录不存在");
            }
            return null;
        });
        s.on("sdyk-user/auth/addAndUpdateResume/v304/addAndUpdateResume.shtml", req -> {
            UserPaths.User u = users.user(req.need("userId"));
            Market.Resume r = resume(u.id);
            Map<String, String> p = req.params;
            if (p.containsKey("jobTitle")) r.jobTitle = p.get("jobTitle");
            if (p.containsKey("selfIntroduction")) r.selfIntroduction = p.get("selfIntroduction");
            if (p.containsKey("userResumeLevel")) r.userResumeLevel = String.valueOf(req.getInt("userResumeLevel", 0));
            if (p.containsKey("workingHours")) r.workingHours = String.valueOf(req.getInt("workingHours", 0));
            if (p.containsKey("chargePre")) r.chargePre = Math.round(number(p.get("chargePre"), "chargePre"));
            if (p.containsKey("chargeLast")) r.chargeLast = Math.round(number(p.get("chargeLast"), "chargeLast"));
            if (p.containsKey("vidioUrl")) r.vidioUrl = p.get("vidioUrl");
            // The resume's location and head picture are the user's own (findUserInfo reads them).
            if (p.containsKey("position")) u.position = p.get("position");
            if (p.containsKey("headpic")) u.headpic = p.get("headpic");
            return null;
        });
        s.on("sdyk-user/auth/AddUserWorking/v304/addUserWorking.shtml", req -> {
            Entries e = entries(users.user(req.need("userId")).id);
            Working w = find(e.working, req.get("workingId"), x -> x.workingId);
            if (w == null) {
                w = new Working();
                w.workingId = m.newId();
                e.working.add(w);
            }
            w.businessName = req.need("companyName");
            w.businessAddress = req.get("address");
            w.position = req.get("posion");
            w.introduce = req.get("explain");
            w.workingStart = day(req.get("startTime"));
            w.workingEnd = day(req.get("endTime"));
            return null;
        });
        s.on("sdyk-user/auth/addUserEducation/v304/addUserEducation.shtml", req -> {
            Entries e = entries(users.user(req.need("userId")).id);
            Education ed = find(e.education, req.get("educationId"), x -> x.educationId);
            if (ed == null) {
                ed = new Education();
                ed.educationId = m.newId();
                e.education.add(ed);
            }
            ed.schoolName = req.need("schoolName");
            ed.educationBack = req.get("educationBake");
            ed.educationMajor = req.get("major");
            ed.introduce = req.get("explain");
            ed.educationStarte = day(req.get("startTime"));
            ed.educationEnd = day(req.get("endTime"));
            return null;
        });
        s.on("sdyk-user/auth/addUserProjectExprerience/v304/addUserprojectExprerience.shtml", req -> {
            Entries e = entries(users.user(req.need("userId")).id);
            ProjectExp x = find(e.projectExprerience, req.get("projectExprerienceId"), y -> y.projectExprerienceId);
            if (x == null) {
                x = new ProjectExp();
                x.projectExprerienceId = m.newId();
                e.projectExprerience.add(x);
            }
            x.projectExprerienceName = req.need("projectExprerienceName");
            x.introduce = req.get("introduce");
            x.projectExprerienceEnd = day(req.get("endTime"));
            x.picUrl = req.get("picUrl");
            if (req.params.containsKey("projectFileUrl")) {
                x.projectFileUrl = req.get("projectFileUrl");
                x.projectFileName = req.get("projectFileName");
                x.projectFileId = req.get("projectFileId");
            }
            return null;
        });
        // A freelancer's page as others see it (bean AuthUserInfo).
        s.on("sdyk-user/auth/getUserResumeAuditInfo/v304/getUserResumeAuditInfo.shtml", req -> {
            UserPaths.User u = users.user(req.need("userId"));
            Entries e = entries(u.id);
            JsonObject base = Json.obj("nickName", u.nickName, "position", u.position, "headpic", u.headpic,
                    "skillNames", u.skillNames, "industryNames", u.industryNames);
            JsonObject resume = userResume(u.id);
            resume.addProperty("userId", u.id);
            resume.addProperty("auditStatus", u.resumeAuditStatus);
            String collectId = CirclePaths.of(s).collectId(req.viewer, 2, u.id); // the asker's collection of this person
            return Json.obj("isCollect", collectId == null ? 0 : 1, "collectId", collectId, "userBaseInfo", base, "userResume", resume,
                    "working", e.working, "education", e.education, "projectExprerience", e.projectExprerience);
        });
        s.on("sdyk-order/auth/findServiceChargePercent/v304/findServiceChargePercent.shtml", req -> {
            if (!req.params.containsKey("nowAmount")) {
                return SERVICE_RATE;
            }
            double amount = req.get("nowAmount").trim().isEmpty() ? 0 : number(req.get("nowAmount"), "nowAmount");
            double fee = Math.round(amount * SERVICE_RATE * 100) / 100.0;
            return Json.obj("serviceCharge", money(fee), "finalAmount", money(amount - fee));
        });
    }

    private void projectPaths(BackendServer s) {
        s.on("sdyk-big-data/selectProjectByparams/v304/selectProjectByParams.shtml", req -> {
            String key = req.get("key").trim();
            String industry = null;
            for (JsonElement first : ReferencePaths.INDUSTRIES) {
                String name = first.getAsJsonObject().get("industryNameCn").getAsString();
                if (key.contains(name)) {
                    industry = name;
                    key = key.replace(name, "").trim();
                    break;
                }
            }
            List<Market.Project> found = new ArrayList<>();
            for (Market.Project p : m.projects.values()) {
                if (p.status != 2 || p.isPublic != 1
                        || industry != null && !industry.equals(p.projFirstIndustryName)
                        || !key.isEmpty() && !(contains(p.projName, key) || contains(p.projDesc, key) || contains(p.skillName, key))
                        || !req.get("paymentType").isEmpty() && !req.get("paymentType").equals(String.valueOf(p.paymentType))
                        || !req.get("milestoneProjPartybLevel").isEmpty()
                        && !req.get("milestoneProjPartybLevel").equals(String.valueOf(p.milestoneProjPartybLevel))) {
                    continue;
                }
                found.add(0, p); // newest first
            }
            return page(found, req.getInt("pageNum", 1), req.getInt("pageSize", 20));
        });
        s.on("sdyk-project/auth/findProjectDetailForPartyB/v304/findProjectDetailForPartyB.shtml", req -> {
            Market.Project p = project(req.need("projId"));
            String userId = req.get("userId");
            boolean bid = false;
            for (Market.Proposal x : m.proposals.values()) {
                bid |= x.projId.equals(p.id) && userId.equals(x.userId) && (x.status == 2 || x.status == 3 || x.status == 9);
            }
            String collectId = CirclePaths.of(server).collectId(userId, 1, p.id); // collections live with the circle's
            return Json.obj("isProposal", bid ? 1 : 0, "isCollect", collectId == null ? 0 : 1, "collectId", collectId,
                    "projFileList", new ArrayList<>(),
                    "partyAEntity", partyA(p.releaseUserId), "projectMap", projectMap(p), "otherPorjList", new ArrayList<>());
        });
    }

    private void proposalPaths(BackendServer s) {
        s.on("sdyk-proposal/auth/sendProposal/v304/sendProposal.shtml", req -> {
            UserPaths.User u = users.user(req.need("proposalUserId"));
            Market.Project p = project(req.need("projId"));
            if (p.status != 2) {
                throw new BackendServer.Fail("该项目已停止投标");
            }
            if (u.id.equals(p.releaseUserId)) {
                throw new BackendServer.Fail("不能对自己发布的项目投标");
            }
            Market.Proposal x = null;
            for (Market.Proposal y : m.proposals.values()) {
                if (y.projId.equals(p.id) && u.id.equals(y.userId) && y.status > 0 && y.status != 4 && y.status != 6) {
                    if (y.status != 1) {
                        throw new BackendServer.Fail("您已对该项目投标");
                    }
                    x = y; // answering an invitation with a bid
                }
            }
            if (x == null) {
                x = new Market.Proposal();
                x.id = m.newId();
                x.projId = p.id;
                x.userId = u.id;
                m.proposals.put(x.id, x);
            }
            bid(x, req);
            x.proposalType = req.getInt("proposalType", 1);
            x.proposalLatter = req.need("proposalLatter");
            for (int i = 0; i < 3; i++) {
                x.questions[i] = req.params.get("question" + (i + 1));
                x.answers[i] = req.params.get("answer" + (i + 1));
            }
            return null;
        });
        s.on("sdyk-proposal/auth/acceptInviteProposal/v304/acceptInviteProposal.shtml", req -> {
            Market.Proposal x = proposal(req.need("proposalId"));
            if (!x.userId.equals(req.get("userId"))) {
                throw new BackendServer.Fail("这不是给您的邀请");
            }
            if (x.status != 1) {
                throw new BackendServer.Fail("该邀请已处理");
            }
            bid(x, req);
            x.proposalLatter = req.get("msg");
            return null;
        });
        s.on("sdyk-proposal/auth/refuseInviteProposal/v304/refuseInviteProposal.shtml", req -> {
            Market.Proposal x = proposal(req.need("proposalId"));
            if (!x.userId.equals(req.get("userId")) || x.status != 1) {
                throw new BackendServer.Fail("该邀请已处理");
            }
            x.status = -1;
            x.feedbackMsg = join(req.get("reason"), req.get("msg"));
            return null;
        });
        s.on("sdyk-proposal/auth/withdrawProposal/v304/withdrawProposal.shtml", req -> {
            Market.Proposal x = proposal(req.need("proposalId"));
            if (!x.userId.equals(req.get("userId")) || x.status != 2) {
                throw new BackendServer.Fail("该投标不能撤回");
            }
            x.status = -1;
            x.feedbackMsg = join(req.get("reason"), req.get("msg"));
            return null;
        });
        s.on("sdyk-proposal/auth/indProposalListForPartyBApp/v304/indProposalListForPartyBApp.shtml", req -> {
            String userId = users.user(req.need("userId")).id;
            JsonArray wait = new JsonArray(), invited = new JsonArray(), valid = new JsonArray(), sent = new JsonArray();
            for (Market.Contract c : m.contracts.values()) {
                if (c.status == 2 && userId.equals(c.toId)) {
                    wait.add(Json.obj("contractId", c.id, "projName", projName(c.projId), "createTime", c.sendContractTime));
                }
            }
            for (Market.Proposal x : m.proposals.values()) {
                if (!userId.equals(x.userId)) {
                    continue;
                }
                int status = appStatus(x);
                JsonArray into = status == 1 ? invited : status == 2 ? sent : status == 3 || status == 9 ? valid : null;
                if (into != null) {
                    into.add(proposalItem(x));
                }
            }
            return Json.obj("waitForSignList", wait, "inviteProposalList", invited, "validProposalList", valid,
                    "submitProposalList", sent);
        });
        s.on("sdyk-proposal/auth/findProposalArchivesListForPartyB/v304/findProposalArchivesListForPartyB.shtml", req -> {
            String userId = users.user(req.need("userId")).id;
            JsonArray list = new JsonArray();
            for (Market.Proposal x : m.proposals.values()) {
                if (userId.equals(x.userId) && (x.status < 0 || x.status == 4 || x.status == 6)) {
                    list.add(proposalItem(x));
                }
            }
            return Json.obj("archivesProposalList", Json.obj("list", list));
        });
        s.on("sdyk-proposal/auth/findProposalDetailForPartyB/v304/findProposalDetailForPartyB.shtml", req -> {
            Market.Proposal x = proposal(req.need("proposalId"));
            Market.Project p = project(x.projId);
            UserPaths.User b = users.user(x.userId);
            JsonObject proposal = Json.obj("proposalId", x.id, "status", appStatus(x),
                    "hourOrMilestone", x.hourOrMilestone != 0 ? x.hourOrMilestone : p.paymentType, // an invitation: the project's
                    "proposalTotal", money(x.proposalTotal), "finalMoney", money(x.proposalTotal - x.serviceTotal),
                    "inviteMsg", x.inviteMsg, "proposalLatter", x.proposalLatter, "personalOrTeam", x.personalOrTeam,
                    "beInviteTeamId", x.teamId, "proposalUserId", x.userId, "proposalType", x.proposalType,
                    "feedbackMsg", x.feedbackMsg, "contractId", contractOf(x));
            for (int i = 0; i < 3; i++) {
                proposal.addProperty("question" + (i + 1), x.questions[i]);
                proposal.addProperty("answer" + (i + 1), x.answers[i]);
            }
            JsonObject project = projectMap(p);
            return Json.obj("proposal", proposal, "project", project, "partyAUserEntity", partyA(p.releaseUserId),
                    "partyBUserEntity", Json.obj("userId", b.id, "nickName", b.nickName, "headpic", b.headpic),
                    "proposalFiles", new ArrayList<>());
        });
    }

    private void contractPaths(BackendServer s) {
        s.on("sdyk-agreement/auth/findWaitForContractList/v304/findWaitForContractList.shtml", req -> {
            String userId = users.user(req.need("userId")).id;
            JsonArray list = new JsonArray();
            for (Market.Contract c : m.contracts.values()) {
                if (c.status == 2 && userId.equals(c.toId)) {
                    list.add(contractItem(c));
                }
            }
            return list;
        });
        s.on("sdyk-agreement/auth/findContractListForPartyB/v304/findContractListForPartyB.shtml", req -> {
            String userId = users.user(req.need("userId")).id;
            List<Market.Contract> signed = new ArrayList<>();
            for (Market.Contract c : m.contracts.values()) {
                if (c.status >= 4 && c.status <= 6 && userId.equals(c.toId)) {
                    signed.add(0, c);
                }
            }
            int pageNum = Math.max(1, req.getInt("pageNum", 1)), size = Math.max(1, req.getInt("pageSize", 20));
            JsonArray list = new JsonArray();
            for (int i = (pageNum - 1) * size; i < Math.min(signed.size(), pageNum * size); i++) {
                list.add(contractItem(signed.get(i)));
            }
            return Json.obj("list", list, "pageNum", pageNum, "pageCount", (signed.size() + size - 1) / size);
        });
        s.on("sdyk-agreement/auth/createMilestoneApplyInfo/v304/createApplyInfo.shtml", req -> {
            Market.Contract c = m.contracts.get(req.need("contractId"));
            Market.Milestone ms = m.milestone(req.need("milestoneId"));
            if (c == null || ms == null || !c.id.equals(ms.contractId)) {
                throw new BackendServer.Fail("里程碑不存在");
            }
            if (!req.get("userId").equals(c.toId)) {
                throw new BackendServer.Fail("只有乙方可以申请放款");
            }
            if (ms.status != 2) {
                throw new BackendServer.Fail("该里程碑资金未托管，不能申请放款");
            }
            ms.status = 3;
            ms.applyAmount = number(req.need("applyAccount"), "applyAccount");
            ms.applyRemark = req.get("remark");
            ms.applyTime = System.currentTimeMillis();
            return null;
        });
    }

    // ---- replies ----

    private JsonObject userResume(String userId) {
        Market.Resume r = resume(userId);
        return Json.obj("jobTitle", r.jobTitle, "selfIntroduction", r.selfIntroduction,
                "userResumeLevel", toInt(r.userResumeLevel), "workingHours", toInt(r.workingHours),
                "chargePre", r.chargePre, "chargeLast", r.chargeLast, "vidioUrl", r.vidioUrl);
    }

    private JsonObject projectMap(Market.Project p) {
        int bids = 0, talks = 0, invites = 0, waiting = 0;
        double sum = 0, min = 0, max = 0;
        for (Market.Proposal x : m.proposals.values()) {
            if (!x.projId.equals(p.id)) {
                continue;
            }
            if (x.proposalType == 2) invites++;
            if (x.status == 1) waiting++;
            if (x.status == 2 || x.status == 3 || x.status == 9) {
                min = bids == 0 ? x.proposalTotal : Math.min(min, x.proposalTotal);
                max = Math.max(max, x.proposalTotal);
                sum += x.proposalTotal;
                bids++;
                if (x.status == 3) talks++;
            }
        }
        int hired = 0;
        for (Market.Contract c : m.contracts.values()) {
            if (c.projId.equals(p.id) && c.status >= 4 && c.status <= 6) hired++;
        }
        JsonObject o = Json.obj("projId", p.id, "projName", p.projName, "releaseTime", p.releaseTime,
                "projFirstIndustryId", p.projFirstIndustryId, "projFirstIndustryName", p.projFirstIndustryName,
                "projSecondIndustryId", p.projSecondIndustryId, "projSecondIndustryName", p.projSecondIndustryName,
                "projDesc", p.projDesc, "skillIds", p.skillIds, "skillName", p.skillName, "paymentType", p.paymentType,
                "milestoneProjBudget", toInt(p.milestoneProjBudget), "milestoneProjPartybLevel", p.milestoneProjPartybLevel,
                "hourProjDuration", p.hourProjDuration, "hourProjTimeRequirement", p.hourProjTimeRequirement,
                "isPublic", p.isPublic, "releaseUserId", p.releaseUserId, "createrId", p.releaseUserId,
                "position", users.user(p.releaseUserId).position,
                "proposalNum", String.valueOf(bids), "communicationProposalNum", String.valueOf(talks),
                "notRespondNum", String.valueOf(waiting), "inviteNum", invites, "hireNum", hired,
                "proposalAvgAmount", bids == 0 ? 0 : Math.round(sum / bids * 100) / 100.0,
                "proposalMinAmount", min, "proposalMaxAmount", max);
        o.addProperty("projQuestion1", p.projQuestion1);
        o.addProperty("projQuestion2", p.projQuestion2);
        o.addProperty("projQuestion3", p.projQuestion3);
        return o;
    }

    private JsonObject partyA(String userId) {
        UserPaths.User a = users.user(userId);
        int released = 0, open = 0, hired = 0;
        for (Market.Project p : m.projects.values()) {
            if (userId.equals(p.releaseUserId) && p.status == 2) {
                released++;
                boolean signed = false;
                for (Market.Contract c : m.contracts.values()) {
                    signed |= c.projId.equals(p.id) && c.status >= 4 && c.status <= 6;
                }
                if (!signed) open++;
            }
        }
        for (Market.Contract c : m.contracts.values()) {
            if (userId.equals(c.fromId) && c.status >= 4 && c.status <= 6) hired++;
        }
        return Json.obj("userId", a.id, "headpic", a.headpic, "nickName", a.nickName, "position", a.position,
                "releaseProjNum", String.valueOf(released), "mayApplyProjNum", String.valueOf(open),
                "hireProjNum", String.valueOf(hired));
    }

    private JsonObject proposalItem(Market.Proposal x) {
        Market.Project p = project(x.projId);
        return Json.obj("proposalId", x.id, "projId", p.id, "projName", p.projName,
                "position", users.user(p.releaseUserId).position, "createTime", x.createTime,
                "personalOrTeam", x.personalOrTeam, "proposalType", x.proposalType, "status", appStatus(x));
    }

    private JsonObject contractItem(Market.Contract c) {
        UserPaths.User a = users.user(c.fromId);
        return Json.obj("contractId", c.id, "contractName", c.contractName, "projName", projName(c.projId),
                "contractType", c.contractType, "totalAmount", money(c.totalAmount), "status", c.status,
                "sendContractTime", c.sendContractTime, "signTime", c.signTime,
                "partyAUserEntity", Json.obj("userId", a.id, "nickName", a.nickName, "headpic", a.headpic));
    }

    /** The proposal status as party B's screens know it; refused or withdrawn (-1) shows as closed (4). */
    private static int appStatus(Market.Proposal x) {
        return x.status < 0 ? 4 : x.status;
    }

    private String contractOf(Market.Proposal x) {
        for (Market.Contract c : m.contracts.values()) {
            if (x.id.equals(c.proposalId)) {
                return c.id;
            }
        }
        return null;
    }

    private JsonObject page(List<Market.Project> all, int pageNum, int size) {
        pageNum = Math.max(1, pageNum);
        size = Math.max(1, size);
        JsonArray records = new JsonArray();
        for (int i = (pageNum - 1) * size; i < Math.min(all.size(), pageNum * size); i++) {
            Market.Project p = all.get(i);
            int bids = 0;
            for (Market.Proposal x : m.proposals.values()) {
                if (x.projId.equals(p.id) && (x.status == 2 || x.status == 3 || x.status == 9)) bids++;
            }
            records.add(Json.obj("id", p.id, "projName", p.projName, "projDesc", p.projDesc, "paymentType", p.paymentType,
                    "skillName", p.skillName, "createTime", p.releaseTime, "hourProjDuration", String.valueOf(p.hourProjDuration),
                    "milestoneProjBudget", p.milestoneProjBudget, "milestoneProjPartybLevel", p.milestoneProjPartybLevel,
                    "proposalNum", String.valueOf(bids), "position", users.user(p.releaseUserId).position,
                    "createrId", p.releaseUserId));
        }
        return Json.obj("currentPage", pageNum, "pageCount", Math.max(1, (all.size() + size - 1) / size), "recordList", records);
    }

    // ---- helpers ----

    /** Sets a bid's amounts from sendProposal / acceptInviteProposal params. */
    private void bid(Market.Proposal x, BackendServer.Request req) {
        x.hourOrMilestone = req.getInt("hourOrMilestone", 1);
        x.personalOrTeam = req.getInt("personalOrTeam", 1);
        x.teamId = x.personalOrTeam == 2 ? req.need("teamId") : null;
        x.proposalTotal = number(req.need("proposalTotal"), "proposalTotal");
        x.serviceTotal = req.get("serviceTotal").trim().isEmpty() ? 0 : number(req.get("serviceTotal"), "serviceTotal");
        x.milestones.clear();
        String str = req.get("proposalMileStoneStr");
        if (!str.isEmpty()) {
            for (String part : str.split("&&&&")) {
                String[] f = part.split("##");
                if (f.length < 4) {
                    throw new BackendServer.Fail("里程碑格式错误");
                }
                Market.Milestone ms = new Market.Milestone();
                ms.id = m.newId();
                ms.orderNum = x.milestones.size() + 1;
                ms.milestoneDesc = f[1];
                ms.milestoneLimitedTime = day(f[2]);
                ms.milestoneMoney = number(f[3], "里程碑金额");
                x.milestones.add(ms);
            }
        }
        x.status = 2;
        x.createTime = System.currentTimeMillis();
    }

    private Market.Resume resume(String userId) {
        Market.Resume r = m.resumes.get(userId);
        if (r == null) {
            r = new Market.Resume();
            m.resumes.put(userId, r);
        }
        return r;
    }

    private Entries entries(String userId) {
        Entries e = entries.get(userId);
        if (e == null) {
            e = new Entries();
            entries.put(userId, e);
        }
        return e;
    }

    private Market.Project project(String id) {
        Market.Project p = m.projects.get(id);
        if (p == null) {
            throw new BackendServer.Fail("项目不存在");
        }
        return p;
    }

    private String projName(String projId) {
        Market.Project p = m.projects.get(projId);
        return p == null ? "" : p.projName;
    }

    private Market.Proposal proposal(String id) {
        Market.Proposal x = m.proposals.get(id);
        if (x == null) {
            throw new BackendServer.Fail("投标不存在");
        }
        return x;
    }

    private interface Id<T> {
        String of(T t);
    }

    private static <T> T find(List<T> list, String id, Id<T> idOf) {
        for (T t : list) {
            if (!id.isEmpty() && id.equals(idOf.of(t))) {
                return t;
            }
        }
        return null;
    }

    /** A "yyyy-MM-dd" day as epoch ms; 0 when empty. */
    private static long day(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text.trim()).getTime();
        } catch (ParseException e) {
            throw new BackendServer.Fail("日期格式错误：" + text);
        }
    }

    private static double number(String text, String name) {
        try {
            return Double.parseDouble(text.replace("¥", "").replace("元/小时", "").replace("元", "").trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("金额格式错误：" + name);
        }
    }

    private static int toInt(String text) {
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }

    private static String join(String reason, String msg) {
        return reason.isEmpty() ? msg : msg.isEmpty() ? reason : reason + "：" + msg;
    }
}
