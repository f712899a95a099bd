/*
 * Read-only page of ProjectItem entries with pageNum and the total pages. The entries are under
 * the key list, not recordList.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

/**
 * One page of my projects.
 */
public class ProjectListData {

    private List<ProjectItem> list;
    private int pageNum;
    private int pages;

    public List<ProjectItem> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }
}
