package com.lanratra.sdyijiaoliao.bean;

/**
 * The collection record made when a project, a person or a team is collected.
 */
public class CollectionData {

    private String id;

    public String getId() {
        return id;
    }
}
