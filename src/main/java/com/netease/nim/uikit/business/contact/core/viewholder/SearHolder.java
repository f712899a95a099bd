/*
 * Builds the row for a SearchItem in the contact list by inflating search_layout; refresh does
 * nothing, so the row looks the same at every position.
 */
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.core.item.SearchItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

public class SearHolder extends AbsContactViewHolder<SearchItem>{

    private RelativeLayout rl_search_layout;

    @Override
    public View inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout params of the XML root are not resolved
        // against the list.
        View view = inflater.inflate(R.layout.search_layout, null);
        rl_search_layout = (RelativeLayout)view.findViewById(R.id.rl_search_layout);
        return view;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, SearchItem item) {
    }
}
