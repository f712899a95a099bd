package com.lanratra.sdyijiaoliao.view.settinginfo.model;

import java.util.List;

/**
 * One page of the user's complaints; pages is the page count.
 */
public class MyComplaintList {

    private int pages;
    private List<MyComplaintModel> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<MyComplaintModel> getList() {
        return list;
    }

    public void setList(List<MyComplaintModel> list) {
        this.list = list;
    }
}
