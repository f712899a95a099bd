// Stand-in for the IM UI kit's ContactItem (a buddy or team row), written from this project's callers.
package com.netease.nim.uikit.business.contact.core.item;

import com.netease.nim.uikit.business.contact.core.model.IContact;

public class ContactItem extends AbsContactItem {

    private final IContact contact;
    private final int itemType;

    public ContactItem(IContact contact, int itemType) {
        this.contact = contact;
        this.itemType = itemType;
    }

    public IContact getContact() {
        return contact;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public String belongsGroup() {
        return null;
    }
}
