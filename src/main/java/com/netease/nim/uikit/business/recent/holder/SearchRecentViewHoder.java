/*
 * Recent-contact holder that returns null for both the content text and the project name of every
 * recent contact, leaving the rest to RecentViewHolder.
 */
package com.netease.nim.uikit.business.recent.holder;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class SearchRecentViewHoder extends RecentViewHolder {

    public SearchRecentViewHoder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getContent(RecentContact recent) {
        return null;
    }

    @Override
    protected String updateProjectname(RecentContact recent) {
        return null;
    }
}
