/*
 * Holds one room record with its creation data and a list of CompanyRoomUserModel entries, as
 * plain fields with getters and setters. Every time here is a String, not a number, so this class
 * does no ordering or arithmetic on times.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

public class CompanyRoomModel {

    private String id;
    private String floorNum;
    private String tRoomId;
    private String tRoomCreateTime;
    private String tRoomCreateId;
    private String accompanyRoomCreateTime;
    /**
     * Null until set. The getter returns this same list object, so changes a caller makes to it
     * show up in this model.
     */
    private List<CompanyRoomUserModel> accompanyRoomInfoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(String floorNum) {
        this.floorNum = floorNum;
    }

    /**
     * These accessors follow the field names tRoomId, tRoomCreateTime and tRoomCreateId as they
     * stand.
     */
    public String gettRoomId() {
        return tRoomId;
    }

    public void settRoomId(String tRoomId) {
        this.tRoomId = tRoomId;
    }

    public String gettRoomCreateTime() {
        return tRoomCreateTime;
    }

    public void settRoomCreateTime(String tRoomCreateTime) {
        this.tRoomCreateTime = tRoomCreateTime;
    }

    public String gettRoomCreateId() {
        return tRoomCreateId;
    }

    public void settRoomCreateId(String tRoomCreateId) {
        this.tRoomCreateId = tRoomCreateId;
    }

    public String getAccompanyRoomCreateTime() {
        return accompanyRoomCreateTime;
    }

    public void setAccompanyRoomCreateTime(String accompanyRoomCreateTime) {
        this.accompanyRoomCreateTime = accompanyRoomCreateTime;
    }

    public List<CompanyRoomUserModel> getAccompanyRoomInfoList() {
        return accompanyRoomInfoList;
    }

    public void setAccompanyRoomInfoList(List<CompanyRoomUserModel> accompanyRoomInfoList) {
        this.accompanyRoomInfoList = accompanyRoomInfoList;
    }
}
