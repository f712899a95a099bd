package com.lanratra.sdyijiaoliao.bean;

/**
 * The newest app version: version like "1.7.2", isRequiredUpdate 1 = forced.
 */
public class UpdateBean {

    private String version;
    private int isRequiredUpdate;
    private String url;

    public String getVersion() {
        return version;
    }

    public int getIsRequiredUpdate() {
        return isRequiredUpdate;
    }

    public String getUrl() {
        return url;
    }
}
