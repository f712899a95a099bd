/*
 * Holds constant string keys and two int codes as interface fields, implicitly public static
 * final, so every class that reads or writes these extras uses one spelling for each key.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

public interface Extras {
    static final String SOCIALACCESSTOKEN = "socialAccessToken";
    static final String OPENID = "openId";
    static final String SOCIALTYPE = "socialType";
    static final String UNIONID = "unionId";
    static final String NICKNAME = "nickname";
    static final String HEADIMGURL = "headimgurl";
    static final String MOBILE = "mobile";
    static final String EXTAR_STARTTYEP = "startType";
    static final String EXTRA_ACCOUNT = "account";
    static final String POSITION = "position";
    static final String TOKEN = "token";
    static final int RESULTCLOSE = 0;
    static final int REFRESHPAGE = 1;
    /**
     * Differs from EXTAR_STARTTYEP only in letter case, "starttype" against "startType", so the
     * two name different keys.
     */
    static final String STARTTYPE = "starttype";
}
