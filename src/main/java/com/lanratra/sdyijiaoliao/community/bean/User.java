package com.lanratra.sdyijiaoliao.community.bean;

import java.io.Serializable;

/**
 * A user as the circle screens name it: id, display name and avatar.
 */
public class User implements Serializable {

    private String id;
    private String name;
    private String headpic;

    public User(String id, String name, String headpic) {
        this.id = id;
        this.name = name;
        this.headpic = headpic;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
