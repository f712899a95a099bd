// Stand-in for the IM UI kit's ContactHolder (a buddy or team row: avatar and name), written from this
// project's callers.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class ContactHolder extends AbsContactViewHolder<ContactItem> {

    protected HeadImageView avatar;
    protected TextView name;
    protected TextView desc;

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.nim_kit_contact_item, null);
        avatar = (HeadImageView) view.findViewById(R.id.nim_kit_contact_avatar);
        name = (TextView) view.findViewById(R.id.nim_kit_contact_name);
        desc = (TextView) view.findViewById(R.id.nim_kit_contact_desc);
        return view;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
        IContact contact = item.getContact();
        name.setText(contact.getDisplayName());
        if (contact.getContactType() == IContact.TYPE_TEAM) {
            avatar.loadTeamIconByTeam(NimUIKit.getTeamProvider().getTeamById(contact.getContactId()));
        } else {
            avatar.loadBuddyAvatar(contact.getContactId());
        }
        desc.setVisibility(View.GONE);
    }
}
