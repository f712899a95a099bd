/*
 * Wraps a list of blacklist entries, which stays null until setList fills it.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.model;

import java.util.List;

/**
 * One page of the blacklist.
 */
public class BlackListModel {

    private List<BlackListItemModel> list;

    public List<BlackListItemModel> getList() {
        return list;
    }

    public void setList(List<BlackListItemModel> list) {
        this.list = list;
    }
}
