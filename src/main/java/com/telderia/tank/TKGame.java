/*
 * Turns JSON strings into calls on TalkingData's account, item, virtual currency and mission
 * trackers. Each method parses its argument, reads fixed keys and forwards them. A missing or
 * mistyped key throws JSONException to the caller before anything is sent. setAccount stores the
 * account that setLevel and setAccountName later use, so it must run first. SDKHelper.pay builds
 * the JSON that onChargeRequest reads.
 */
package com.telderia.tank;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TKGame {
	/**
	 * Passed, together with the channel id, to TalkingDataGA.init by Main.onCreate.
	 */
	public static final String TDGA_APP_ID = "YOUR_TALKINGDATA_APP_ID";
	public static final String TDGA_CHANNEL_ID = "wdj_client";
	
	/**
	 * Null until setAccount runs.
	 */
	private static TDGAAccount account;
	public static void onEvent(String json) throws JSONException {
		JSONObject jso = new JSONObject(json);
		// JSON without an "event" key is ignored and sends nothing.
		if (jso.has("event")) {
			String eventString = jso.getString("event");
			if (jso.has("map")) {
				// "map" holds a JSON object encoded as a string, for example
				// {"event":"win","map":"{\"lvl\":\"3\"}"}; each value is read with getString into
				// a flat string map.
				JSONObject data = new JSONObject(jso.getString("map"));
				HashMap<String, String> map = new HashMap<String, String>();
				for (Iterator<String> iterator = data.keys(); iterator.hasNext();) {
					String key = iterator.next();
					map.put(key, data.getString(key));
				}
				TalkingDataGA.onEvent(eventString, map);
			} else {
				// An event without "map" is still sent, with an empty parameter map.
				TalkingDataGA.onEvent(eventString, new HashMap<String, String>());
			}
		}
	}
	public static void setAccount(String json) throws JSONException {
		JSONObject jso = new JSONObject(json);
        String accId = jso.getString("account");
        // Replaces any earlier account, and "area" becomes its game server.
        account = TDGAAccount.setAccount(accId);
        account.setGameServer(jso.getString("area"));
	}

	// 请通过此接口标记当前账号的游戏级别
	public static void setLevel(String json) throws JSONException {
		JSONObject jso = new JSONObject(json);
        int level = jso.getInt("level");
        account.setLevel(level);
	} 
	//设定用户账户名称
	public static void setAccountName(String json) throws JSONException {
		JSONObject jso = new JSONObject(json);
        String accountName = jso.getString("accountName");
        account.setAccountName(accountName);
	} 
	public static void onReward(String json) throws JSONException {
		JSONObject jso = new JSONObject(json);
        int amount = jso.getInt("amount");
        String origin = jso.getString("origin");
		TDGAVirtualCurrency.onReward(amount, origin);
	}
	public static void onPurchase(String json) throws JSONException {
		JSONObject jso = new JSONObject(json);
        String item = jso.getString("item");
        int count = jso.getInt("count");
        double price = jso.getDouble("price");
        TDGAItem.onPurchase(item, count, price);
	}
	public static void onUse(String json) throws JSONException {
		JSONObject jso = new JSONObject(json);
		String item = jso.getString("item");
        int count = jso.getInt("count");
        TDGAItem.onUse(item , count);
	}
	 // 在游戏开始时调用
	public static void onBegin(String json) throws JSONException {
		
		JSONObject jso = new JSONObject(json);
		String stageName = jso.getString("stage");
	 TDGAMission.onBegin(stageName);
	}
	  // 在游戏完成任务后调用
	public static void onCompleted(String json) throws JSONException {
		JSONObject jso = new JSONObject(json);
		String stageName = jso.getString("stage");
		TDGAMission.onCompleted(stageName);
	}
	  // 在游戏失败后调用
	public static void onFailed(String json) throws JSONException {
		JSONObject jso = new JSONObject(json);
		String stageName = jso.getString("stage");
		String failInfo = jso.getString("failInfo");
		TDGAMission.onFailed(stageName, failInfo);
	}
	//请求充值
	public static void onChargeRequest(String json) throws JSONException{
		JSONObject jso = new JSONObject(json);
		String orderid =jso.getString("orderId");
		String iapId =jso.getString("iapId");
		// Both amounts arrive as strings, so "6" parses to 6.0; a value that is not a number
		// throws NumberFormatException, which this method does not declare.
		double currencyAmount =Double.parseDouble(jso.getString("currencyAmount"));
		String currencyType =jso.getString("currencyType");
		double virtualCurrencyAmount =Double.parseDouble(jso.getString("virtualCurrencyAmount"));
		String paymentType =jso.getString("paymentType");
		
		System.out.println("onChargeRequest===="+jso.toString());
		TDGAVirtualCurrency.onChargeRequest(orderid, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
	}
	
		//充值成功
	public static void onChargeSuccess(String json) throws JSONException{
		JSONObject jso = new JSONObject(json);
		// Only orderId is read; any other keys in the JSON are ignored.
		String orderid =jso.getString("orderId");
		
		System.out.println("onChargeSuccess===="+jso.toString());
		TDGAVirtualCurrency.onChargeSuccess(orderid);
	}
	
	
}
