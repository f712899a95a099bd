/*
 * Holds one skill entry with an id, English and Chinese names and a status. Each field has a plain
 * getter and setter, and Serializable lets instances be written with Java serialization.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.io.Serializable;

public class SkillBean implements Serializable {


    /**
     * id  : 技能id
     * skillNameEn : 技能英文
     * skillNameCn : 技能中文
     * status : 状态 0：删除 1：正常
     */

    private String id;
    private String skillNameEn;
    private String skillNameCn;
    /**
     * A primitive int, so an unset status reads 0, which the list above gives as deleted.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkillNameEn() {
        return skillNameEn;
    }

    public void setSkillNameEn(String skillNameEn) {
        this.skillNameEn = skillNameEn;
    }

    public String getSkillNameCn() {
        return skillNameCn;
    }

    public void setSkillNameCn(String skillNameCn) {
        this.skillNameCn = skillNameCn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
