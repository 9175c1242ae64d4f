// Replacement for the game-analytics SDK: it records what the game reports, one log line a call under the tag TalkingDataGA.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
	static void record(String line) {
		Log.i("TalkingDataGA", line);
	}

	public static void init(Context context, String appId, String channelId) {
		record("init " + appId + " " + channelId);
	}

	public static void onResume(Activity activity) {
		record("onResume " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		record("onPause " + activity.getClass().getSimpleName());
	}

	public static void onEvent(String eventId, Map<String, String> eventData) {
		record("onEvent " + eventId + " " + eventData);
	}
}
