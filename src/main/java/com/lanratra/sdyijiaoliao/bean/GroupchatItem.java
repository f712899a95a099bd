/*
 * Mutable holder of a group chat's id, name and head picture. Each field has a setter, so the
 * object can be built in code as well as filled reflectively.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * A group chat the user belongs to.
 */
public class GroupchatItem {

    private String id;
    private String name;
    private String headPic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
