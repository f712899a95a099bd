/*
 * Pairs an unread count, kept as text, with one page of SystemPushMsg items wrapped in
 * PageDivideData. Both are plain fields with getters and setters.
 */
package com.lanratra.sdyijiaoliao.bean;

public class SystemPushPageData {
    private String unReadNum;
    private PageDivideData<SystemPushMsg> pageInfo;

    public String getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

    public PageDivideData<SystemPushMsg> getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageDivideData<SystemPushMsg> pageInfo) {
        this.pageInfo = pageInfo;
    }
}
