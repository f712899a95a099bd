/*
 * List entity that wraps one head image URL.
 */
package com.lanratra.sdyijiaoliao.community.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HeadIconEntity implements MultiItemEntity {
    public static final int ICON = 0;
    String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    @Override
    public int getItemType() {
        return ICON;
    }
}
