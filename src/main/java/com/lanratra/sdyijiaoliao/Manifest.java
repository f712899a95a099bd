/*
 * Generated constants holding the custom permission names the app declares, used for push and
 * message delivery.
 */
package com.lanratra.sdyijiaoliao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String PROCESS_PUSH_MSG = "com.lanratra.sdyijiaoliao.permission.PROCESS_PUSH_MSG";
    public static final String MESSAGE = "com.lanratra.sdyijiaoliao.push.permission.MESSAGE";
    public static final String RECEIVE_MSG = ".permission.RECEIVE_MSG";
    public static final String C2D_MESSAGE = "com.lanratra.sdyijiaoliao.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.lanratra.sdyijiaoliao.permission.MIPUSH_RECEIVE";
  }
}
