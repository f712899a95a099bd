/*
 * Read-only page of RecommandInvator records with currentPage, pageCount, pageSize and
 * recordCount. Unlike InvitatorPageData, it carries pageCount and has no setters.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

/**
 * One page of recommended people to invite.
 */
public class RecommandInvitatorPageData {

    private int currentPage;
    private int pageCount;
    private int pageSize;
    private int recordCount;
    private List<RecommandInvator> recordList;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public List<RecommandInvator> getRecordList() {
        return recordList;
    }
}
