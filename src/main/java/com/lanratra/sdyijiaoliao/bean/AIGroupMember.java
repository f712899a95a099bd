/*
 * Plain holder of six string fields for one proposed member. Each field has a getter and a setter
 * except selfIntroduction.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * A member proposed for an AI-made work group.
 */
public class AIGroupMember {

    private String id;
    private String nickName;
    private String headpic;
    private String skills;
    private String location;
    /**
     * This field has no setter, so code outside the class cannot assign it; it is filled only by
     * reflection.
     */
    private String selfIntroduction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getSkills() {
        return skills;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }
}
