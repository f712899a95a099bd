/*
 * Groups party B's proposals into four lists read through getters. Three lists share ProposalBean,
 * while entries waiting for a signature use the smaller nested type. Nothing in the class assigns
 * the lists, so any of them can be null.
 */
package com.lanratra.sdyijiaoliao.bean.partyb;

import java.util.List;

/**
 * Party B's proposals by state: invited to, submitted, still valid, and waiting for signing.
 */
public class ProposalListForB {

    private List<ProposalBean> inviteProposalList;
    private List<ProposalBean> submitProposalList;
    private List<ProposalBean> validProposalList;
    private List<WaitForSign> waitForSignList;

    public List<ProposalBean> getInviteProposalList() {
        return inviteProposalList;
    }

    public List<ProposalBean> getSubmitProposalList() {
        return submitProposalList;
    }

    public List<ProposalBean> getValidProposalList() {
        return validProposalList;
    }

    public List<WaitForSign> getWaitForSignList() {
        return waitForSignList;
    }

    /**
     * Contract waiting for a signature: only its id, the project name and a creation time as a
     * long.
     */
    public static class WaitForSign {

        private String contractId;
        private String projName;
        private long createTime;

        public String getContractId() {
            return contractId;
        }

        public String getProjName() {
            return projName;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
