// Part of the IM UI-kit stand-in, written from this project's callers: a contact-search row for a chat
// message that matched the query (its contact is the chat's buddy or team).
package com.netease.nim.uikit.business.contact.core.item;

import com.netease.nim.uikit.business.contact.core.model.IContact;

public class MsgItem extends ContactItem {

    private final String text;

    public MsgItem(IContact contact, String text) {
        super(contact, 4);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
