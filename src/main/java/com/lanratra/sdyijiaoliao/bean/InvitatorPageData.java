/*
 * Mutable page of Invator records with currentPage, pageSize and recordCount. Every field has a
 * setter, so a caller can also build or change a page in code.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

/**
 * One page of invitable people.
 */
public class InvitatorPageData {

    private int currentPage;
    private int pageSize;
    private int recordCount;
    /**
     * Stays null until it is set or mapped, so readers must check it before they iterate.
     */
    private List<Invator> recordList;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public List<Invator> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<Invator> recordList) {
        this.recordList = recordList;
    }
}
