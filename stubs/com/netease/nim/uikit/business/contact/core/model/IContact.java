// Stand-in for the IM UI kit's contact of a contact-list row, written from this project's callers.
package com.netease.nim.uikit.business.contact.core.model;

public interface IContact {

    int TYPE_BUDDY = 1;
    int TYPE_TEAM = 2;

    /** The account (buddy) or team id. */
    String getContactId();

    /** 1 buddy, 2 team. */
    int getContactType();

    String getDisplayName();
}
