package com.lanratra.sdyijiaoliao.bean;

/**
 * The collection record made when a project is collected.
 */
public class CollectionData {

    private String id;

    public String getId() {
        return id;
    }
}
