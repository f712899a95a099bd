/*
 * Contact list entry with item type 5 that is placed under no group section.
 */
package com.netease.nim.uikit.business.contact.core.item;

public class SearchItem extends AbsContactItem {


    @Override
    public int getItemType() {
        return 5;
    }

    @Override
    public String belongsGroup() {
        return null;
    }
}
