package com.lanratra.sdyijiaoliao.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Static registry shared across the whole process. Only addActivity and removeActivity are
 * synchronized.
 */
public class JLActivityManager {

    /**
     * 保存所有Activity
     */
    private static List<Activity> mActivitys = new LinkedList<>();

    /**
     * 当前返回键处理的任务栈Activity
     */
    private static Activity mCurrentBackTaskActivity;


    /**
     * 名称：addActivity 描述：将所有activity添加到List中
     *
     * @param act
     */
    public static synchronized void addActivity(Activity act) {
        // Duplicates are ignored, so each activity is listed once, in order of first addition.
        if (!mActivitys.contains(act)) {
            mActivitys.add(act);
        }
    }

    /**
     * Takes a destroyed activity out of the list, so the list doesn't hold it.
     */
    public static synchronized void removeActivity(Activity act) {
        mActivitys.remove(act);
    }

    /**
     * 名称：getActivityCount 描述：获取Activity数量
     *
     * @return
     */
    private static int getActivityCount() {
        if (mActivitys != null)
            return mActivitys.size();
        return 0;
    }

    /**
     * 名称：getLastActivity 描述：获取当前处于栈顶的Activity
     *
     * @return
     */
    public static Activity getLastActivity() {
        // The most recently added entry that is not finishing counts as the top. When all are
        // finishing, the most recently added one is returned. Returns null when none are registered.
        int count = getActivityCount();
        for (int i = count - 1; i >= 0; i--) {
            Activity act = mActivitys.get(i);
            if (act != null && !act.isFinishing())
                return act;
        }
        if (count > 0)
            return mActivitys.get(count - 1);
        return null;
    }

    /**
     * 设置当前返回键处理的任务栈Activity
     */
    public static void setBackTaskActivity(Activity mActivity) {
        //之前已有的Activity，则置空
        if (mCurrentBackTaskActivity != null) {
            mCurrentBackTaskActivity = null;
        }
        // Only one back-task activity is held. A new one replaces the old, and passing null clears
        // it.
        mCurrentBackTaskActivity = mActivity;
    }

    /**
     * 获取当前返回键正在处理的Activity
     *
     * @return
     */
    public static Activity getCurrentBackTaskActivity() {
        return mCurrentBackTaskActivity;
    }
}
