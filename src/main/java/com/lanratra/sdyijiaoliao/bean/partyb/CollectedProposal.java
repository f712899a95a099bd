/*
 * Wraps a list of ProposalBean records one level deep, so the list is reached through
 * getArchivesProposalList().getList(). Either step returns null until its setter has run.
 */
package com.lanratra.sdyijiaoliao.bean.partyb;

import java.util.List;

public class CollectedProposal {

    private ArchivesProposalList archivesProposalList;

    public ArchivesProposalList getArchivesProposalList() {
        return archivesProposalList;
    }

    public void setArchivesProposalList(ArchivesProposalList archivesProposalList) {
        this.archivesProposalList = archivesProposalList;
    }

    /**
     * This is a non-static inner class, so Java code that creates one needs an enclosing
     * CollectedProposal instance.
     */
    public class ArchivesProposalList{
        List<ProposalBean> list;

        public List<ProposalBean> getList() {
            return list;
        }

        public void setList(List<ProposalBean> list) {
            this.list = list;
        }
    }
}
