package com.lanratra.sdyijiaoliao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the milestone work list: its type picks the row layout, content is what the row
 * shows (a WorkHead, a section title String, a Milestone, or nothing).
 */
public class MilestoneWorkEntry implements MultiItemEntity {

    private int itemType;
    private Object content;

    public MilestoneWorkEntry(int itemType, Object content) {
        this.itemType = itemType;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getContent() {
        return content;
    }
}
