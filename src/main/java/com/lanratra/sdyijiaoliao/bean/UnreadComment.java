/*
 * Wraps a single list of DisplayNotices with a getter and setter, and the list is null until set.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

public class UnreadComment {

    private List<DisplayNotices> displayNotices;

    public List<DisplayNotices> getDisplayNotices() {
        return displayNotices;
    }

    public void setDisplayNotices(List<DisplayNotices> displayNotices) {
        this.displayNotices = displayNotices;
    }

}
