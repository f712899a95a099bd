/*
 * Keeps a static registry of activities in insertion order, plus one separately stored back-task
 * activity. Adding and removing are synchronized and skip duplicates or entries that are not
 * present. getLastActivity returns the most recently added entry still registered, or null when
 * the list is empty.
 */
package com.netease.nim.uikit.common.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class JLActivityManager {
    private static List<Activity> mActivitys = new LinkedList<Activity>();
    private static Activity mCurrentBackTaskActivity;

    public synchronized static void addActivity(Activity activity) {

        if (!mActivitys.contains(activity)) {
            mActivitys.add(activity);
        }
    }

    public synchronized static void removeActivity(Activity activity) {
        if (mActivitys.contains(activity)) {
            mActivitys.remove(activity);
        }
    }

    private static int getActivityCount(){
        if(mActivitys!= null){
            return mActivitys.size();
        }else{
            return 0;
        }
    }

    public static Activity getLastActivity(){
        int count=getActivityCount();
        if(count>0){
            // With three activities registered, count is 3, and index 2, the latest one added, is
            // returned.
            return mActivitys.get(count-1);
        }else{
            return null;
        }
    }

    public static void setBackTaskActivity(Activity activity){
        if(mCurrentBackTaskActivity!= null){
            mCurrentBackTaskActivity = null;
        }
        mCurrentBackTaskActivity = activity;
    }

    public static Activity getCurrentBackTaskActivity(){
        return mCurrentBackTaskActivity;
    }
}
