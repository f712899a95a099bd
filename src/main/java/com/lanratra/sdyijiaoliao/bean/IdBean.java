package com.lanratra.sdyijiaoliao.bean;

/**
 * A reply that only carries the id of what was created.
 */
public class IdBean {

    private String id;

    public String getId() {
        return id;
    }
}
