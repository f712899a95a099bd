package com.lanratra.sdyijiaoliao.bean;

/**
 * An uploaded file as the upload service lists it (not java.io.File).
 */
public class File {

    private String id;
    private String fileName;
    private String url;

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }
}
