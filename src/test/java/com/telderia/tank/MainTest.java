/*
 * Each test starts the game's main activity through GameTest, drives it by lifecycle calls, static
 * entry points or dialog clicks, and checks the result through Robolectric shadows (started
 * intents, killed process, dialogs, loaded URLs) or through the lines that the analytics, channel
 * and Lua bridge classes log.
 */
package com.telderia.tank;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.telderia.tank.wdj.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends GameTest {

	@Test
	public void startSetsUpChannelAnalyticsAndScreen() {
		// Main must hand the application's single channel API to SDKHelper, not build its own.
		assertSame(MyApplication.getWandouGamesApi(), SDKHelper.wandouGamesApi);
		assertTrue(logs("TalkingDataGA").contains("init " + TKGame.TDGA_APP_ID + " wdj_client"));
		// A nonzero result means the window has the keep-screen-on flag.
		assertNotEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void lifecycleReachesAnalyticsAndChannel() {
		ShadowLog.clear();
		// The analytics log must get only pause and resume, while the channel log also gets stop,
		// restart and new intent; onActivityResult is called directly because no launched activity
		// returns.
		controller.pause().stop().restart().resume().newIntent(new Intent());
		main.onActivityResult(1, 2, null);
		assertEquals("[onPause Main, onResume Main]", logs("TalkingDataGA").toString());
		assertEquals("[onPause, onStop, onRestart, onResume, onNewIntent, onActivityResult 1 2]",
				logs("WandouGamesApi").toString());
		controller.pause().stop().destroy();
		// Destroy must clear the flag that GameTest set.
		assertFalse(SDKHelper.isSDKInited);
	}

	@Test
	public void restartGameLaunchesAgainAndEndsTheProcess() {
		SDKHelper.restartGame(main);
		// Restart is checked by three effects: Main started again, this activity finishing and the
		// process killed.
		assertEquals(Main.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void packageInfoAndUuidReachLua() {
		Main.getPackageInfo(3);
		assertTrue(bridge().contains("callLuaFunctionWithString 3 com.telderia.tank.wdj|1"));

		TelephonyManager tm = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000012345678");
		ShadowLog.clear();
		Main.getUUID(4);
		// The answer is a UUID after the callback id; its low 64 bits must carry the device id's
		// hashCode in their upper 32.
		UUID uuid = UUID.fromString(bridge().get(0).substring("callLuaFunctionWithString 4 ".length()));
		assertEquals("860000012345678".hashCode(), (int) (uuid.getLeastSignificantBits() >>> 32));
	}

	@Test
	public void noticeShowsTheUrlUntilClosed() {
		Main.showNotice("http://localhost/notice.html");
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView page = dialog.findViewById(R.id.webview);
		assertEquals("http://localhost/notice.html", shadowOf(page).getLastLoadedUrl());
		dialog.findViewById(R.id.close).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ConfirmDialog);
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void updateHandsTheDownloadToTheInstallerButNotA404() throws Exception {
		// Port 0 lets the system choose a free port, read back for the base URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/tank.apk", exchange -> {
			// A declared length of 20000 lets progress reach 100 and apkSize read 20000.
			exchange.sendResponseHeaders(200, 20000);
			exchange.getResponseBody().write(new byte[20000]);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			Main.updateApk(base + "/tank.apk");
			Intent installer = null;
			// The download has its own thread, so this polls up to 200 times at 50 ms, about ten
			// seconds, for the installer intent.
			for (int i = 0; i < 200 && installer == null; i++) {
				Thread.sleep(50);
				installer = shadowOf(main).getNextStartedActivity();
			}
			assertEquals("application/vnd.android.package-archive", installer.getType());
			assertEquals(20000, new File(installer.getData().getPath()).length());
			ShadowLog.clear();
			Main.getProgress(5);
			Main.getApkSize(6);
			assertEquals("[callLuaFunctionWithString 5 100, releaseLuaFunction 5, callLuaFunctionWithString 6 20000, "
					+ "releaseLuaFunction 6]", bridge().toString());

			// A failed download only prints its stack trace, so System.err is captured to find the
			// 404.
			System.setErr(new PrintStream(printed, true));
			Main.updateApk(base + "/missing.apk");
			for (int i = 0; i < 200 && !printed.toString().contains("HTTP 404"); i++) {
				Thread.sleep(50);
			}
		} finally {
			// Restored in finally so a failing assertion leaves neither System.err redirected nor
			// the server running.
			System.setErr(err);
			server.stop(0);
		}
		assertTrue(printed.toString().contains("HTTP 404"));
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
