/*
 * Row model for a sectioned list: a SECTION entry carries a title, and an ITEM entry carries a
 * ProposalBean, depending on which constructor builds it.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.adapter;

import com.lanratra.sdyijiaoliao.bean.partyb.ProposalBean;

public class Item {
    public static final int SECTION = 1;
    public static final int ITEM = 0;
    public int type;
    public ProposalBean data;
    public String title;
    public int sectionPosition;
    public int listPosition;

    public Item(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public Item(int type, ProposalBean data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        // A row built with the title constructor has null data, so this throws
        // NullPointerException for it.
        return data.getProjName();
    }
}
