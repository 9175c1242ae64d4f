/*
 * Tests that TKGame turns the game's JSON strings into calls on the analytics classes, read back
 * from their TalkingDataGA log lines; a missing required field must throw JSONException with
 * nothing recorded.
 */
package com.telderia.tank;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TKGameTest extends GameTest {

	@Test
	public void eventsWithAndWithoutAMap() throws JSONException {
		ShadowLog.clear();
		TKGame.onEvent("{'event':'battle','map':{'tank':'T1','map':'desert'}}");
		TKGame.onEvent("{'event':'open'}");
		String recorded = logs("TalkingDataGA").toString();
		// The map's two entries may print in either order, so both are accepted; an event without
		// a map gets an empty one.
		assertTrue(recorded, recorded.matches("\\[onEvent battle \\{(tank=T1, map=desert|map=desert, tank=T1)}, onEvent open \\{}]"));
	}

	@Test
	public void accountRewardsItemsMissionsAndChargeSuccessAreRecorded() throws JSONException {
		ShadowLog.clear();
		TKGame.setAccount("{'account':'u42','area':'s3'}");
		TKGame.setLevel("{'level':7}");
		TKGame.setAccountName("{'accountName':'tanker'}");
		TKGame.onReward("{'amount':50,'origin':'daily'}");
		TKGame.onPurchase("{'item':'shell','count':3,'price':1.5}");
		TKGame.onUse("{'item':'shell','count':1}");
		TKGame.onBegin("{'stage':'1-1'}");
		TKGame.onCompleted("{'stage':'1-1'}");
		TKGame.onFailed("{'stage':'1-2','failInfo':'destroyed'}");
		TKGame.onChargeSuccess("{'orderId':'o1'}");
		// One setAccount line but u42 on each account line shows the returned account is reused;
		// whole amounts print as doubles, such as 50.0.
		assertEquals("[setAccount u42, account u42 setGameServer s3, account u42 setLevel 7, account u42 setAccountName "
				+ "tanker, onReward 50.0 daily, onPurchase shell 3 1.5, onUse shell 1, onBegin 1-1, onCompleted 1-1, "
				+ "onFailed 1-2 destroyed, onChargeSuccess o1]",
				logs("TalkingDataGA").toString());
	}

	@Test(expected = JSONException.class)
	public void aMissingFieldThrowsAndRecordsNothing() throws JSONException {
		ShadowLog.clear();
		try {
			TKGame.onFailed("{'stage':'1-2'}");
		} finally {
			// In finally, so the empty log is checked although the expected exception leaves the
			// method.
			assertEquals("[]", logs("TalkingDataGA").toString());
		}
	}
}
