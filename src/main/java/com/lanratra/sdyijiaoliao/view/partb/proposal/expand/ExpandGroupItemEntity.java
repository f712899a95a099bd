/*
 * Holds one group of an expandable, sectioned list: a parent value of type G, the list of its
 * children of type S, and an expanded flag that starts as true.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.expand;

import java.util.List;

/**
 * 类说明：可扩展的group，一个父layout包含一个子layout
 */

public class ExpandGroupItemEntity<G,S> {

    private G mParent;
    private boolean mExpand = true;
        private List<S> mChildList;

    public G getParent() {
        return mParent;
    }
    public void setParent(G parent) {
        this.mParent = parent;
    }

    public List<S> getChildList() {
        return mChildList;
    }
    public void setChildList(List<S> childList) {
        this.mChildList = childList;
    }

    public boolean isExpand() {
        return mExpand;
    }
    public void setExpand(boolean expand) {
        this.mExpand = expand;
    }

}
