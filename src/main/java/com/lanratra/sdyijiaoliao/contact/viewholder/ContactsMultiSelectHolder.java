/*
 * Differs from ContactsSelectHolder only by passing true to the parent constructor.
 */
package com.lanratra.sdyijiaoliao.contact.viewholder;

public class ContactsMultiSelectHolder extends ContactsSelectHolder {

    public ContactsMultiSelectHolder() {
        super(true);
    }
}
