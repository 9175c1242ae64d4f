/*
 * Stores itself and one channel API in static fields in onCreate, before any activity starts, so
 * both getters give null only before then; AppExit finishes every activity given to addActivity
 * and empties the list.
 */
package com.telderia.tank;

import android.app.Activity;
import android.app.Application;

import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
	private static MyApplication instance;
	private static WandouGamesApi wandouGamesApi;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static MyApplication getInstance() {
		return instance;
	}

	public static WandouGamesApi getWandouGamesApi() {
		return wandouGamesApi;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		wandouGamesApi = new WandouGamesApi(this);
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	//结束所有activity
	public void AppExit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Emptied so a later AppExit does not finish these again.
		activities.clear();
	}
}
