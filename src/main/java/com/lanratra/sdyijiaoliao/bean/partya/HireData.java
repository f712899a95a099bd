/*
 * Groups a proposal summary, project details and a user summary into one Serializable bean, each
 * as its own inner class. The three inner classes are non-static, so each instance holds an
 * implicit reference to the HireData it was created from and must be built as hireData.new
 * ProjInfo() and so on. Serializing one of them also writes that enclosing HireData. There is no
 * logic beyond plain getters and setters.
 */
package com.lanratra.sdyijiaoliao.bean.partya;

import java.io.Serializable;

public class HireData implements Serializable{

    private ProposalInfo proposalInfo;
    private ProjInfo projInfo;//项目信息
    private UserInfo userInfo;

    public ProposalInfo getProposalInfo() {
        return proposalInfo;
    }

    public void setProposalInfo(ProposalInfo proposalInfo) {
        this.proposalInfo = proposalInfo;
    }

    public ProjInfo getProjInfo() {
        return projInfo;
    }

    public void setProjInfo(ProjInfo projInfo) {
        this.projInfo = projInfo;
    }

    /**
     * Holds the proposal's type flags, a total and its id; all numbers are primitives, so unset
     * values read as 0 rather than null.
     */
    public class  ProposalInfo implements Serializable{

        private int hourOrMilestone;//0小时工 1里程碑
        private int personalOrTeam;//0个人 1团队
        /**
         * A primitive int count defaulting to 0; nothing here ties it to proposalId or checks that
         * it is non-negative.
         */
        private int proposalTotal;
        private String proposalId;//方案Id

        public int getHourOrMilestone() {
            return hourOrMilestone;
        }

        public void setHourOrMilestone(int hourOrMilestone) {
            this.hourOrMilestone = hourOrMilestone;
        }

        public int getPersonalOrTeam() {
            return personalOrTeam;
        }

        public void setPersonalOrTeam(int personalOrTeam) {
            this.personalOrTeam = personalOrTeam;
        }

        public int getProposalTotal() {
            return proposalTotal;
        }

        public void setProposalTotal(int proposalTotal) {
            this.proposalTotal = proposalTotal;
        }

        public String getProposalId() {
            return proposalId;
        }

        public void setProposalId(String proposalId) {
            this.proposalId = proposalId;
        }
    }




    /**
     * Uses the same 0 hourly / 1 milestone convention as Collection.paymentType, but kept as a
     * separate int with no shared check.
     */
    public class  ProjInfo implements Serializable{

        private String projId;
        private String projName;
        /**
         * The budget is a String, so no numeric check or currency handling happens here.
         */
        private String projBudget;
        private String projDesc;
        /**
         * No constants here define its values; like the other ints, it defaults to 0.
         */
        private int partybType;
        private int paymentType;//0 小时工项目 1 里程碑项目

        public String getProjId() {
            return projId;
        }

        public void setProjId(String projId) {
            this.projId = projId;
        }

        public String getProjBudget() {
            return projBudget;
        }

        public void setProjBudget(String projBudget) {
            this.projBudget = projBudget;
        }

        public String getProjDesc() {
            return projDesc;
        }

        public void setProjDesc(String projDesc) {
            this.projDesc = projDesc;
        }

        public String getProjName() {
            return projName;
        }

        public void setProjName(String projName) {
            this.projName = projName;
        }

        public int getPartybType() {
            return partybType;
        }

        public void setPartybType(int partybType) {
            this.partybType = partybType;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }
    }

    /**
     * A user summary of four String fields, all null until set; headpic is stored as given, with
     * no format check.
     */
    public  class  UserInfo implements Serializable{

        private String headpic;
        private String userId;
        private String position;
        private String userName;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }
    }
}
