// Part of the IM UI-kit stand-in, written from this project's callers: the title row of a contact group.
package com.netease.nim.uikit.business.contact.core.item;

public class LabelItem extends AbsContactItem {

    private final String text;

    public LabelItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return -1;
    }

    @Override
    public String belongsGroup() {
        return null;
    }
}
