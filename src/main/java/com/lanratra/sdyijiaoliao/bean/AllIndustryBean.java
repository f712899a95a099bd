package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

/**
 * Reply of the industry list: first-level industries with their second-level lists.
 */
public class AllIndustryBean {

    private String code;
    private String msg;
    private List<FirstIndustry> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<FirstIndustry> getData() {
        return data;
    }
}
