/*
 * Reply envelope with code, msg and a list of SkillBean, a fixed-type form of
 * NetData<List<SkillBean>>.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

/**
 * Reply carrying a list of skills.
 */
public class SkillData {

    private String code;
    private String msg;
    private List<SkillBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<SkillBean> getData() {
        return data;
    }
}
