// Part of the stand-in for the app's HTTP backend (see BackendServer): the marketplace's shared state,
// kept in memory. Party A's paths (PartAPaths) and party B's paths use the same objects: a project
// published by a client is the one a freelancer finds, a proposal sent by a freelancer is listed to the
// client, a contract offered by a client is the one the freelancer signs. Amounts are in yuan.
package com.lanratra.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Market {

    /** A project; status 1 while the wizard runs, 2 once published (open for proposals). */
    public static class Project {
        public String id;
        public String releaseUserId;
        public String projName;
        public String projFirstIndustryId;
        public String projFirstIndustryName;
        public String projSecondIndustryId;
        public String projSecondIndustryName;
        public String projDesc;
        public String skillIds = "";
        public String skillName = "";
        public int paymentType;
        public String milestoneProjBudget;
        public int milestoneProjPartybLevel;
        public int hourProjDuration;
        public int hourProjTimeRequirement;
        public int isPublic = 1;
        public int status = 1;
        public int step;
        public long createTime;
        public long releaseTime;
        /** The questions a bidder answers (SendProjectForthActivity's projQuestion1..3). */
        public String projQuestion1 = "", projQuestion2 = "", projQuestion3 = "";
        /** 1 one-off, 2 ongoing, 3 not sure (SendProjectForthActivity). */
        public int projType;
    }

    /**
     * A proposal (a bid by party B, or an invitation by party A, which party B may answer with a bid).
     * status (as the app reads it): 1 invited, 2 bidding, 3 negotiating (bid accepted by party A),
     * 4 not chosen, 6 fell through, 9 working together (contract signed); -1 refused/withdrawn.
     * satisfiedOrUnsatisfied: -1 not judged, 0 no, 1 yes. tId: the negotiation chat (IM team), once there is one.
     */
    public static class Proposal {
        public String id;
        public String projId;
        public String userId;
        public String teamId;
        public int personalOrTeam = 1;
        public int proposalType = 1;
        public int status = 2;
        public int satisfiedOrUnsatisfied = -1;
        public String inviteMsg = "";
        public String proposalLatter = "";
        public int hourOrMilestone;
        public double proposalTotal;
        public List<Milestone> milestones = new ArrayList<>();
        public String tId;
        public long createTime;
        /** Party B's side of a bid: the platform fee on proposalTotal, the project's questions and the answers. */
        public double serviceTotal;
        public String[] questions = new String[3];
        public String[] answers = new String[3];
        /** Why party B refused the invitation or withdrew the bid. */
        public String feedbackMsg = "";
    }

    /**
     * A contract offered by party A (fromId) to party B (toId, or the team toTeamId). contractType:
     * 1 hourly, 2 milestones, 3 fixed price. status: 1 created, not paid yet, 2 waiting for party B to
     * sign, 3 refused by party B, 4 signed (running), 5 paused, 6 finished, 8 withdrawn by party A.
     */
    public static class Contract {
        public String id;
        public String projId;
        public String proposalId = "";
        public String contractName;
        public String workDesc;
        public int contractType;
        public int personalOrTeam = 1;
        public String fromId;
        public String toId;
        public String toTeamId;
        public String hours;
        public String weeklyWorkLimit;
        public String hourlyMoney;
        public double totalAmount;
        public int allowManual;
        public int status = 1;
        public String msg;
        public String reason;
        public String signTeamId;
        public long createTime;
        public long sendContractTime;
        public long signTime;
        public List<Milestone> milestones = new ArrayList<>();
        public List<WorkLog> logs = new ArrayList<>();
    }

    /**
     * A milestone; status 1 not in escrow, 2 in escrow, 3 release applied for, 7 being released,
     * 4 released, 5 disputed, 6 finished. refundStatus -1 none, 0 applied, 1 agreed, 2 refused.
     */
    public static class Milestone {
        public String id;
        public String contractId;
        public int orderNum;
        public String milestoneDesc;
        public long milestoneLimitedTime;
        public double milestoneMoney;
        public double trustAmount;
        public double paidAmount;
        public int status = 1;
        public int refundStatus = -1;
        public String refundApplyId;
        /** Party B's request for the release (status 3): the amount asked and the message to party A. */
        public double applyAmount;
        public String applyRemark;
        public long applyTime;
    }

    /** Hours worked on an hourly contract; workType 1 tracked, 2 manual. status 0 waiting, 1 agreed, -1 refused. */
    public static class WorkLog {
        public String id;
        public String contractId;
        public String userId;
        public long startTime;
        public long endTime;
        public String remark;
        public int workType = 2;
        public int status;
    }

    /** A refund request for a milestone; status 0 pending, 1 agreed, 2 refused. */
    public static class Refund {
        public String id;
        public String contractId;
        public String contractMilestoneId;
        public String userId;
        public String reason;
        public int status;
        public long createTime;
    }

    /**
     * A payment order; orderType is the pay method (1 Alipay, 2 WeChat, 3 transfer, 4 balance), or 5
     * for money released from escrow to party B (userId is then party B).
     */
    public static class Order {
        public String id;
        public String userId;
        public String contractId;
        public String milestoneId;
        public int orderType;
        public double amount;
        public boolean paid;
        public String proofUrl;
        public long createTime;
    }

    /** A freelancer's resume header (what the find-talent lists show); chargePre/chargeLast in fen. */
    public static class Resume {
        public String jobTitle = "";
        public String selfIntroduction = "";
        public String userResumeLevel = "";
        public String workingHours = "";
        public String vidioUrl = "";
        public long chargePre;
        public long chargeLast;
    }

    /** An evaluation of a finished contract; evaluateType 1: party A judges party B, 2: party B judges party A. */
    public static class Evaluation {
        public String contractId;
        public String fromUserId;
        public String toUserId;
        public String toTeamId;
        public int evaluateType;
        public int evaluateScore;
        public String msg = "";
        public long createTime;
    }

    public final List<Evaluation> evaluations = new ArrayList<>();
    /** userId → resume (written by party B's resume paths). */
    public final Map<String, Resume> resumes = new LinkedHashMap<>();
    public final Map<String, Project> projects = new LinkedHashMap<>();
    public final Map<String, Proposal> proposals = new LinkedHashMap<>();
    public final Map<String, Contract> contracts = new LinkedHashMap<>();
    public final Map<String, Refund> refunds = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** userId → wallet balance (yuan). */
    public final Map<String, Double> wallet = new HashMap<>();
    private long nextId = 1;

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public double balance(String userId) {
        Double b = wallet.get(userId);
        return b == null ? 0 : b;
    }

    /** The milestone with this id in any contract, or null. */
    public Milestone milestone(String id) {
        for (Contract c : contracts.values()) {
            for (Milestone m : c.milestones) {
                if (m.id.equals(id)) {
                    return m;
                }
            }
        }
        return null;
    }
}
