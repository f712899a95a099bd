package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

/**
 * One page of a list reply. Some replies fill list, others recordList.
 */
public class PageDivideData<T> {

    private List<T> list;
    private List<T> recordList;
    private int pageNum;
    private int pageCount;
    private int pages;

    public List<T> getList() {
        return list;
    }

    public List<T> getRecordList() {
        return recordList;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPages() {
        return pages;
    }
}
