/*
 * Serializable node of the two-level industry tree: a first-level id, its Chinese name and its
 * list of Industrybean, so the node serializes together with its children.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A first-level industry with its second-level industries.
 */
public class FirstIndustry implements Serializable {

    /**
     * The fixed serial version keeps serialized copies readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String industryNameCn;
    /**
     * Null until it is set or mapped, so callers must check it before they iterate.
     */
    private List<Industrybean> industryList;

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

    public List<Industrybean> getIndustryList() {
        return industryList;
    }

    public void setIndustryList(List<Industrybean> industryList) {
        this.industryList = industryList;
    }
}
