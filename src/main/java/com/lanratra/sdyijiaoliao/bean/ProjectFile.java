/*
 * Read-only entry for one shared file: its name, url and fileType, plus the nickname and head
 * picture of whoever shared it (the from fields).
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * A file shared in a project (work group).
 */
public class ProjectFile {

    private String name;
    private String url;
    private String fileType;
    private String fromNickName;
    private String fromHeadpic;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public String getFromHeadpic() {
        return fromHeadpic;
    }
}
