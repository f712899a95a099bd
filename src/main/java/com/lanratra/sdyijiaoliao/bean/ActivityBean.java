package com.lanratra.sdyijiaoliao.bean;

/**
 * An activity the server offers on the main screen (floating entry).
 */
public class ActivityBean {
}
