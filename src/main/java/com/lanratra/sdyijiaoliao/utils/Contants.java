package com.lanratra.sdyijiaoliao.utils;

import com.lanratra.sdyijiaoliao.BuildConfig;

/**
 * App constants: the WeChat app id, the share page addresses and the guide videos.
 */
public class Contants {

    public static final String WECHAT_APPID = "wx0000000000000000";

    /**
     * Share page of a person; the userId and "&teamId=..." follow.
     */
    public static final String SHARE_WX_PERSON = BuildConfig.HOST_H5 + "/share/person.html?userId=";

    /**
     * Share page of a project; the userId and "&projId=..." follow.
     */
    public static final String SHARE_WX_PROJECT = BuildConfig.HOST_H5 + "/share/project.html?userId=";

    /**
     * The guide videos, in the order of the guide images (jlapp_1, 2, 4 ... 10).
     */
    public static final String[] GUIDEVIDEOS = {
            BuildConfig.HOST_UPLOAD + "/guide/jlapp_1.mp4",
            BuildConfig.HOST_UPLOAD + "/guide/jlapp_2.mp4",
            BuildConfig.HOST_UPLOAD + "/guide/jlapp_4.mp4",
            BuildConfig.HOST_UPLOAD + "/guide/jlapp_5.mp4",
            BuildConfig.HOST_UPLOAD + "/guide/jlapp_6.mp4",
            BuildConfig.HOST_UPLOAD + "/guide/jlapp_7.mp4",
            BuildConfig.HOST_UPLOAD + "/guide/jlapp_8.mp4",
            BuildConfig.HOST_UPLOAD + "/guide/jlapp_9.mp4",
            BuildConfig.HOST_UPLOAD + "/guide/jlapp_10.mp4"
    };
}
