/*
 * Serializable second-level industry (id and Chinese name) kept in the list of FirstIndustry. It
 * must stay Serializable, or serializing a FirstIndustry that has children fails.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.io.Serializable;

/**
 * A second-level industry.
 */
public class Industrybean implements Serializable {

    /**
     * Fixed serial version, matching the one in FirstIndustry.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String industryNameCn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndustryNameCn() {
        return industryNameCn;
    }

    public void setIndustryNameCn(String industryNameCn) {
        this.industryNameCn = industryNameCn;
    }
}
