/*
 * Tests of SDKHelper's channel calls: each starts the game through GameTest, clicks the channel's
 * sign-in dialog where needed, and compares the Lua bridge, channel and analytics log lines; a Lua
 * callback id must be called once and then released.
 */
package com.telderia.tank;

import android.app.AlertDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SDKHelperTest extends GameTest {

	/** Presses a button of the channel's sign-in dialog; returns the channel's last line, split. */
	private static String[] press(int button) {
		// The sign-in line reads 'login <id> <token>', so after the split the id is at 1 and the
		// token at 2.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		List<String> channel = logs("WandouGamesApi");
		return channel.get(channel.size() - 1).split(" ");
	}

	@Test
	public void getTypeAnswersTheChannel() {
		SDKHelper.getType(2);
		assertEquals("[callLuaFunctionWithString 2 wdj_client, releaseLuaFunction 2]", bridge().toString());
	}

	@Test
	public void loginAnswersTokenAndUidOrEmptyWhenCancelled() {
		SDKHelper.login(7);
		String[] player = press(AlertDialog.BUTTON_POSITIVE);
		// Lua gets the token, a comma, then the id.
		assertEquals("[callLuaFunctionWithString 7 " + player[2] + "," + player[1] + ", releaseLuaFunction 7]",
				bridge().toString());

		ShadowLog.clear();
		SDKHelper.login(8);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("[callLuaFunctionWithString 8 , releaseLuaFunction 8]", bridge().toString());
	}

	@Test
	public void loginAfterSwitchAccountAnswersTheGlobalFunctions() {
		SDKHelper.switchAccount();
		SDKHelper.login(9);
		String[] player = press(AlertDialog.BUTTON_POSITIVE);
		// After switchAccount the answer goes to the global functions returnLogout and
		// doSdkLoginCallback, and callback id 9 is never called or released.
		assertEquals("[callLuaGlobalFunctionWithString returnLogout 3, callLuaGlobalFunctionWithString "
				+ "doSdkLoginCallback " + player[2] + "," + player[1] + "]", bridge().toString());
	}

	@Test
	public void payOrdersInFenAndRequestsTheChargeUnlessAFieldIsMissing() {
		String fields = "'uid':'42','serverid':'3','rechargeId':'r1','notifyUrl':'u','amount':'6','coin':'60',"
				+ "'iapId':'gold60','currencyType':'CNY','paymentType':'wdj','productName':'gold','goodsCount':'1'";
		SDKHelper.pay("{" + fields + ",'productId':'p60'}", 10);
		String order = logs("WandouGamesApi").get(logs("WandouGamesApi").size() - 1);
		// 6 yuan is sent as 600 fen, and the order id joins server id, user id and a number with
		// underscores.
		assertTrue(order, order.matches("pay gold 600 1 3_42_\\d+ unpaid"));
		List<String> analytics = logs("TalkingDataGA");
		assertEquals("onChargeRequest " + order.split(" ")[4] + " gold60 6.0 CNY 60.0 wdj",
				analytics.get(analytics.size() - 1));

		ShadowLog.clear();
		SDKHelper.pay("{" + fields + "}", 11);
		// Without productId nothing reaches the channel or analytics, and pay must not throw.
		assertEquals("[][]", logs("WandouGamesApi").toString() + logs("TalkingDataGA"));
	}

	@Test
	public void userInfoWithBadFieldsDoesNotStopTheGame() {
		SDKHelper.setUserInfo("{'roleId':1,'roleName':'tank','roleLevel':'high'}");
		// Passes if neither call throws on a non-numeric level or a string that is not JSON.
		SDKHelper.userLevelUp("not json");
	}

	@Test
	public void callbackOnGlLoginKeepsTheFunction() {
		SDKHelper.callbackOnGL_login(12, "ok");
		assertEquals("[callLuaFunctionWithString 12 ok, retainLuaFunction 12, releaseLuaFunction 12]",
				bridge().toString());
	}
}
