package com.telderia.tank;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** Starts the game as its launcher does; the stand-ins' calls are read back from the log. */
public abstract class GameTest {
	ActivityController<Main> controller;
	Main main;

	@Before
	public void startGame() {
		SDKHelper.isSDKInited = true; // as in a new process
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	static List<String> logs(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	static List<String> bridge() {
		return logs("Cocos2dxLuaJavaBridge");
	}
}
