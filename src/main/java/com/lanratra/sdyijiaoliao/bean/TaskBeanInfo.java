package com.lanratra.sdyijiaoliao.bean;

/**
 * The task beans of a user and the tasks that earn them.
 */
public class TaskBeanInfo {

    private int isSignIn;
    private int isRealNameAuth;
    private int isResume;
    private int virtualMoney;

    public int getIsSignIn() {
        return isSignIn;
    }

    public int getIsRealNameAuth() {
        return isRealNameAuth;
    }

    public int getIsResume() {
        return isResume;
    }

    public int getVirtualMoney() {
        return virtualMoney;
    }
}
