package com.lanratra.sdyijiaoliao.contact.viewholder;

/**
 * Holder of a contact row in a contact picker; multi says whether several contacts may be picked.
 */
public class ContactsSelectHolder {

    protected final boolean multi;

    public ContactsSelectHolder(boolean multi) {
        this.multi = multi;
    }
}
