package com.lanratra.sdyijiaoliao.community.bean;

/**
 * The page bean under the name the community code imports; bean.PageDivideData plus the total
 * record count and whether a next page exists.
 */
public class PageDivideData<T> extends com.lanratra.sdyijiaoliao.bean.PageDivideData<T> {

    private int total;
    private boolean hasNextPage;

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
