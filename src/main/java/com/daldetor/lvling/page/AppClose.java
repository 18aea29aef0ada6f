/*
 * Lazily created singleton that collects Activities as they register. exit and exitAll finish each
 * one in insertion order and then empty the list, so a second call finishes nothing.
 */
package com.daldetor.lvling.page;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已打开的界面，退出时一起关闭
 */
public class AppClose {
	private static AppClose instance;
	private List<Activity> activityList = new ArrayList<Activity>();

	public static AppClose getInstance() {
		if (instance == null) {
			instance = new AppClose();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void exit() {
		exitAll();
	}

	public void exitAll() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
