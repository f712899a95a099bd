// Stand-in for the IM UI kit's ContactGroupStrategy (which group each contact row falls in, the groups'
// order and titles), written from this project's callers.
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContactGroupStrategy {

    private final Map<String, Integer> orders = new LinkedHashMap<>();
    private final Map<String, String> titles = new LinkedHashMap<>();

    protected void add(String group, int order, String title) {
        orders.put(group, order);
        titles.put(group, title);
    }

    /** The group of an item; null leaves it out of the list. */
    public String belongs(AbsContactItem item) {
        return item.belongsGroup();
    }

    /** Order of a group (unknown groups go last). */
    public int getOrder(String group) {
        Integer order = orders.get(group);
        return order == null ? Integer.MAX_VALUE : order;
    }

    /** Title of a group's label row; empty or null for no label. */
    public String getTitle(String group) {
        return titles.get(group);
    }
}
