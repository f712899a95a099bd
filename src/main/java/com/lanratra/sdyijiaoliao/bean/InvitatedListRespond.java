/*
 * One page of InvitatedPersonbean entries with the page numbers pageNum, pageSize, size and pages.
 * All fields are read-only, and the ints read 0 when absent.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

/**
 * One page of the people invited to a project.
 */
public class InvitatedListRespond {

    private List<InvitatedPersonbean> list;
    private int pageNum;
    private int pageSize;
    private int size;
    private int pages;

    public List<InvitatedPersonbean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSize() {
        return size;
    }

    public int getPages() {
        return pages;
    }
}
