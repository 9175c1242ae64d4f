/*
 * Wraps WandouGamesApi for the Lua side. Login, account switch, payment and user-info calls arrive
 * as static methods and are moved onto the UI thread, and their results go back to Lua on the GL
 * thread. State shared across calls lives in static fields: context, wandouGamesApi, the login
 * callback id, the last session id, and logOutStatus, which the account listener sets on logout
 * and the next login clears. setContext and then initSDK must run before login, switchAccount or
 * pay, since these use both fields.
 */
package com.telderia.tank;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.WandouAccountListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKHelper {
	
	private static final String TAG = "SDKHelper";
	/**
	 * Activity used for thread hops and SDK calls; set by setContext from Main.onCreate.
	 */
	static Cocos2dxActivity context;
	public static WandouGamesApi wandouGamesApi;
	public static Integer luaFunctionId_pay;
	/**
	 * Stored by login and answered through callbackOnGL, which releases it.
	 */
	public static Integer luaFunctionId_login;
	/**
	 * Channel name that getType sends to Lua.
	 */
	static final String type="wdj_client";
	/**
	 * Last order id built by pay, in the form serverid_uid_millis.
	 */
	static String orderId=null;
	private static JSONObject userObj;
	/**
	 * Starts true so the first onCreate initialises the SDK; onDestroy clears it and initSDK sets
	 * it back.
	 */
	public static boolean isSDKInited = true;
	/**
	 * True after the SDK reports a logout; it tells login to answer through global Lua functions
	 * instead of the stored callback.
	 */
	static boolean logOutStatus = false;
	/**
	 * "token,uid" from the last successful login.
	 */
	static String SDK_SID = null;
	
	public static void setContext(Cocos2dxActivity activity)
	{
		context = activity;
	}

	public static void getType(int luaFunctionId)
	{
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, type);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
	}

	
	public static void initSDK()
	{
		wandouGamesApi = MyApplication.getWandouGamesApi();
		wandouGamesApi.init(context);
		wandouGamesApi.addWandouAccountListener(new WandouAccountListener() {

			@Override
			public void onLogoutSuccess() {
				logOutStatus = true;
			}

			@Override
			public void onLoginSuccess() {
				Log.v(TAG, "onLoginSuccess");
			}

			@Override
			public void onLoginFailed(int code, String message) {
				Log.v(TAG, "onLoginFailed");
			}
		});
		isSDKInited = true;
	}
	/**
	 * Issues a fresh launch of this package with FLAG_ACTIVITY_CLEAR_TOP before calling
	 * MyApplication's AppExit and killing the process, so the relaunch is requested before the
	 * process ends.
	 */
	public static void restartGame( Activity activity) {
		 Intent mStartActivity = activity.getBaseContext().getPackageManager()
		 .getLaunchIntentForPackage(
		 activity.getBaseContext().getPackageName());
		 mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 activity.startActivity(mStartActivity);
		 MyApplication.getInstance().AppExit();
		 Cocos2dxHelper.terminateProcess();
	}
	public static void login(final int luaFunctionId) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				luaFunctionId_login=luaFunctionId;
				wandouGamesApi.login(new OnLoginFinishedListener() {
					@Override
					public void onLoginFinished(LoginFinishType type, UnverifiedPlayer user) {
						if (type != LoginFinishType.CANCEL) {

							String sToken= user.getToken();
							String sUid= user.getId();
							// For example, token "abc" and id "42" give the session "abc,42".
							String sid = sToken+","+sUid;
							SDK_SID = sid;
							// After an SDK logout, Lua first gets "returnLogout" with "3" and then
							// the session through doSdkLoginCallback; the flag is cleared on the
							// GL thread before those calls.
							if(logOutStatus)
							{
								context.runOnGLThread(new Runnable() {
									@Override
									public void run() {
										logOutStatus = false;
										Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("returnLogout", "3");
										Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("doSdkLoginCallback", SDK_SID);
									}
								});
							}
							else
							{
								callbackOnGL(luaFunctionId_login, sid);
							}
						
						}
						else
						{
							// A cancel right after a logout only reports "returnLogout"; without a
							// prior logout, the stored callback gets an empty string.
							if(logOutStatus)
							{
								context.runOnGLThread(new Runnable() {
									@Override
									public void run() {
										Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("returnLogout", "3");
									}
								});
							}
							else
							{
								callbackOnGL(luaFunctionId_login, "");
							}
						}
					
						
					}
				});
			}
		});
	}
	public static void switchAccount() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// logOutStatus is not touched here; the account listener added in initSDK sets it
				// when the logout finishes.
				wandouGamesApi.logout(new OnLogoutFinishedListener() { 
					@Override
					public void onLoginFinished(LogoutFinishType type) {
						context.runOnGLThread(new Runnable() {
							@Override
							public void run() {
							}
						});
						
					}

				});
				
			}
		});
		
		
	}
	public static void pay(final String jsonStr,final int luaFunctionId) {

		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
					JSONObject jo;
					try {
						String uid;
						String serverid;
						String rechargeId;
						String notifyUrl;
						String amount;
						String coin;
						String iapId;
						String currencyType;
						String paymentType;
			
						String productName;
						String goodsCount;
						String productId;
						
						// Any missing key makes getString throw JSONException, which skips both
						// the payment and the analytics report.
						jo = new JSONObject(jsonStr);
						uid = jo.getString("uid");
						serverid = jo.getString("serverid");
						rechargeId = jo.getString("rechargeId");
						notifyUrl = jo.getString("notifyUrl");
						amount = jo.getString("amount");
						coin = jo.getString("coin");

						iapId = jo.getString("iapId");
						currencyType = jo.getString("currencyType");
						paymentType = jo.getString("paymentType");
						
						productName = jo.getString("productName");
						goodsCount = jo.getString("goodsCount");
						productId = jo.getString("productId");
						
						String payTime = Long.toString(new Date().getTime());
						// For example, server "s1" and user "1001" at millis 123456 give
						// "s1_1001_123456".
						orderId = serverid+"_"+uid+"_"+payTime; 
					

						
						// 价格单位为分，订单号不能重复
						wandouGamesApi.pay(context, productName, Integer.parseInt(amount)*100, 1L ,orderId, new OnPayFinishedListener() {
							@Override
							
							public void onPaySuccess(PayResult pay) {
							}
							@Override
							public void onPayFail(PayResult pay) {
							}
						});
						
					// Reports the charge request to analytics right after starting the payment,
					// without waiting for its outcome; amount and coin are passed as strings that
					// TKGame parses as doubles.
					try {
						JSONObject tkRechargeObj = new JSONObject();
						tkRechargeObj.put("orderId", orderId);
						tkRechargeObj.put("iapId", iapId);
						tkRechargeObj.put("currencyAmount", amount);
						tkRechargeObj.put("currencyType", currencyType);
						tkRechargeObj.put("virtualCurrencyAmount", coin);
						tkRechargeObj.put("paymentType", paymentType);
						TKGame.onChargeRequest(tkRechargeObj.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
		});
	
	}
	
	//lua调用	：外接SDK：用户详细信息
	//参考value："roleId":NumberValue：玩家编号（int）,"roleName":StringValue：玩家昵称（string）,"roleLevel":NumberValue：玩家等级（int）, "zoneId":NumberValue：大区编号（int）,"zoneName":StringValue：大区名称（string）,"vip":NumberValue：vip等级（int）,"coin":NumberValue游戏币存量（int）
	//	lua传下来的json字符串
	public static void setUserInfo(final String userJsonStr) {
		 
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				 
				 //仅解析并校验字段
				 try {
					// userObj keeps the parsed object even when a later field check throws, and
					// every exception is swallowed.
					userObj = new JSONObject(userJsonStr);
					userObj.getInt("roleId");
					userObj.getString("roleName");
					userObj.getInt("roleLevel");
					userObj.getInt("zoneId");
					userObj.getString("zoneName");
					userObj.getInt("vip");
					userObj.getInt("coin");
				 }
				 catch (Exception e) {}
			}
		});
	}	
	//lua调用	：外接SDK：用户升级
	public static void userLevelUp(final String userJsonStr) {

		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				 
				 //仅解析并校验字段
				 try {
					// Runs the same field checks as setUserInfo and overwrites the same userObj.
					userObj = new JSONObject(userJsonStr);
					userObj.getInt("roleId");
					userObj.getString("roleName");
					userObj.getInt("roleLevel");
					userObj.getInt("zoneId");
					userObj.getString("zoneName");
					userObj.getInt("vip");
					userObj.getInt("coin");
				 }
				 catch (Exception e) {}
			}
		});
	}
	//外接SDK：在GL线程把结果返回lua
	public static void callbackOnGL(final int luaFunctionId,final String result) {
		// The Lua call is posted to the GL thread, and the id is released afterwards so it is
		// answered only once.
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, result);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
			}
		});

	}
	
	
	/**
	 * Differs from callbackOnGL by retaining the function id before releasing it.
	 */
	public static void callbackOnGL_login(final int luaFunctionId,final String result) {
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, result);
				Cocos2dxLuaJavaBridge.retainLuaFunction(luaFunctionId);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
			}
		});

		
	}
 
 
 
}
