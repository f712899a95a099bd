// Stand-in for the IM UI kit's AbsContactItem (one row of a contact list), written from this project's callers.
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {

    /** Row kind: -1 label, 1 buddy, 2 team, 4 message hit (the keys of ContactDataAdapter.addViewHolder). */
    public abstract int getItemType();

    /** Group the item falls in when the strategy does not say; null for none. */
    public abstract String belongsGroup();
}
