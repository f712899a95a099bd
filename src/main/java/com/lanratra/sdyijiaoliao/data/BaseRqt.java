/*
 * Holds a version string fixed at "v100" and a token with a default value that setmToken can
 * replace. There is no setter for the version.
 */
package com.lanratra.sdyijiaoliao.data;

/**
 * 请求参数基类
 *
 */
public class BaseRqt {
    private String mVersion = "v100";
    private String mToken = "11111";

    public String getmVersion() {
        return mVersion;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public String getmToken() {
        return mToken;
    }
}
