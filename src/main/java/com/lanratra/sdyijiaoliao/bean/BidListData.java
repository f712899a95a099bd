package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

/**
 * One page of proposals received for a project.
 */
public class BidListData {

    private List<BidItemUser> list;

    public List<BidItemUser> getList() {
        return list;
    }
}
