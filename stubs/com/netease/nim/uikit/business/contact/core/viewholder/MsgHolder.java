// Stand-in for the IM UI kit's MsgHolder (a contact-search row for a matching chat message), written from
// this project's callers.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.View;

import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

public class MsgHolder extends ContactHolder {

    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
        super.refresh(adapter, position, item);
        if (item instanceof MsgItem) {
            desc.setVisibility(View.VISIBLE);
            desc.setText(((MsgItem) item).getText());
        }
    }
}
