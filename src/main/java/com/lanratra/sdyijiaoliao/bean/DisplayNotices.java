/*
 * Represents one notice about a response to a display item, as plain data that can be serialized
 * and shown in a multi-type list adapter. The only constructor fills all twelve fields at once,
 * and each can later be replaced through its setter. Because the item type is fixed, every
 * instance appears as the same kind of row.
 */
package com.lanratra.sdyijiaoliao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String, an int or a long. MultiItemEntity is
 * what requires getItemType below.
 */
public class DisplayNotices implements Serializable , MultiItemEntity {
    private String id;
    private String noticeUserId;
    /**
     * responseType and status are plain ints. getItemType ignores both, so neither affects which
     * row type is used.
     */
    private int responseType;
    private String responseDescription;
    private String responseUserId;
    private String responseUserName;
    private String responseUserHeadpic;
    private int status;
    /**
     * createTime is a long copied as given by the constructor; nothing here converts it.
     */
    private long createTime;
    private String displayId;
    private String displayDescription;
    private String displayPic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNoticeUserId() {
        return noticeUserId;
    }

    public void setNoticeUserId(String noticeUserId) {
        this.noticeUserId = noticeUserId;
    }

    public int getResponseType() {
        return responseType;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public String getResponseUserId() {
        return responseUserId;
    }

    public void setResponseUserId(String responseUserId) {
        this.responseUserId = responseUserId;
    }

    public String getResponseUserName() {
        return responseUserName;
    }

    public void setResponseUserName(String responseUserName) {
        this.responseUserName = responseUserName;
    }

    public String getResponseUserHeadpic() {
        return responseUserHeadpic;
    }

    public void setResponseUserHeadpic(String responseUserHeadpic) {
        this.responseUserHeadpic = responseUserHeadpic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public String getDisplayDescription() {
        return displayDescription;
    }

    public void setDisplayDescription(String displayDescription) {
        this.displayDescription = displayDescription;
    }

    public String getDisplayPic() {
        return displayPic;
    }

    public void setDisplayPic(String displayPic) {
        this.displayPic = displayPic;
    }

    /**
     * Declaring this constructor means Java supplies no no-argument one, so every instance must be
     * built with all twelve values. Any of the String arguments may be null, since none is
     * checked.
     */
    public DisplayNotices(String id, String noticeUserId, int responseType, String responseDescription, String responseUserId, String responseUserName, String responseUserHeadpic, int status, long createTime, String displayId, String displayDescription, String displayPic) {
        this.id = id;
        this.noticeUserId = noticeUserId;
        this.responseType = responseType;
        this.responseDescription = responseDescription;
        this.responseUserId = responseUserId;
        this.responseUserName = responseUserName;
        this.responseUserHeadpic = responseUserHeadpic;
        this.status = status;
        this.createTime = createTime;
        this.displayId = displayId;
        this.displayDescription = displayDescription;
        this.displayPic = displayPic;
    }

    /**
     * Always returns 0, whatever responseType or status hold, so an adapter that picks layouts by
     * item type gives every notice the same layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
