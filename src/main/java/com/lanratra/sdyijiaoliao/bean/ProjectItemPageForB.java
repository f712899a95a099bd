/*
 * Read-only page of ProjectItemForB records with its currentPage and the total pageCount. Both
 * ints read 0 when absent.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

/**
 * One page of projects found by party B.
 */
public class ProjectItemPageForB {

    private int currentPage;
    private int pageCount;
    private List<ProjectItemForB> recordList;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<ProjectItemForB> getRecordList() {
        return recordList;
    }
}
