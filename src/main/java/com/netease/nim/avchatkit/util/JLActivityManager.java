/*
 * Tracks activities in a static, insertion-ordered list without duplicates, so the most recently
 * added one can be fetched. Separately, it holds a single activity reference set by
 * setBackTaskActivity. Add and remove are synchronized; the reads are not.
 */
package com.netease.nim.avchatkit.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class JLActivityManager {
	// 用来存储管理未完成的activity
	private static List<Activity> mActivitys = new LinkedList<Activity>();
	private static Activity mCurrentBackTaskActivity;
	
	public static synchronized void addActivity(Activity activity) {
		// Re-adding an activity that is already present does not move it to the end, so
		// getLastActivity follows first insertion.
		if (!mActivitys.contains(activity)) {
			mActivitys.add(activity);
		}
	}

	public static synchronized void removeActivity(Activity activity) {
		if (mActivitys.contains(activity)) {
			mActivitys.remove(activity);
		}
	}

	private static int getActivityCount() {
		int count = 0;
		if (mActivitys != null) {
			count = mActivitys.size();
		}
		return count;
	}
	
	/**
	 * Returns null when the list is empty.
	 */
	public static Activity getLastActivity() {
		Activity ac = null;
		int count = getActivityCount();
		if (count > 0) {
			ac = mActivitys.get(count-1);
		}
		return ac;
	}

	public static void setBackTaskActivity(Activity activity) {
		if (mCurrentBackTaskActivity != null) {
			mCurrentBackTaskActivity = null;
		}
		// Replaces any earlier reference; passing null clears it.
		mCurrentBackTaskActivity = activity;
	}

	public static Activity getCurrentBackTaskActivity() {
		return mCurrentBackTaskActivity;
	}
}
