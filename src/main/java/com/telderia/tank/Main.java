/*
 * Hosts the Cocos2d-x game activity and exposes static methods that Lua calls through
 * Cocos2dxLuaJavaBridge. Each bridge method answers by calling a Lua function id with a string and
 * then releasing that id. onCreate either relaunches the app or initialises SDKHelper, stores the
 * activity in s_instance and starts analytics. getPackageInfo, updateApk, getUUID and showNotice
 * read s_instance, so they depend on onCreate having taken that initialised branch. Lifecycle
 * events are forwarded to TalkingDataGA and SDKHelper.wandouGamesApi, and the back key goes
 * through the SDK's exit flow.
 */
package com.telderia.tank;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.telderia.tank.wdj.R;
import com.tendcloud.tenddata.TalkingDataGA;
import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Main extends Cocos2dxActivity{
	/**
	 * Set only in the initialised branch of onCreate; the static bridge methods use it as their
	 * activity.
	 */
	public static Main s_instance;
	/**
	 * Created by each updateApk call and null before the first one, so getProgress and getApkSize
	 * must not run until updateApk has.
	 */
	private static UpdateManager updateManager;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		SDKHelper.setContext(this);
		System.out.println("Tank onIsSDKInited==="+SDKHelper.isSDKInited);
		// isSDKInited starts true and onDestroy sets it false, so an activity created again in the
		// same process after a destroy relaunches the app through restartGame, which ends this
		// process.
		if(!SDKHelper.isSDKInited)
		{
			SDKHelper.restartGame(this);
		}
		else
		{
			SDKHelper.initSDK();
			System.out.println("Tank onCreate");
			s_instance = this;
			TalkingDataGA.init(this, TKGame.TDGA_APP_ID, TKGame.TDGA_CHANNEL_ID);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			AndroidBug5497Workaround.assistActivity(this);
		}
	}
	/**
	 * Answers Lua with "packageName|versionCode", for example "a.b|12"; if the lookup throws,
	 * neither value is assigned and Lua receives "|0".
	 */
	public static void getPackageInfo(int luaFunctionId) {
        int oldVer = 0;
        String packName = "";
        try {
        	PackageInfo pInf = s_instance.getPackageManager().getPackageInfo(s_instance.getPackageName(), 0);
			oldVer = pInf.versionCode;
            packName = s_instance.getPackageName();
            
        } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Releasing right after the call frees the id, so each Lua function id is answered only
		// once.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, packName+"|"+oldVer);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
	}
	public static void updateApk(String url) {
		System.out.println("APK!!!CALL:"+url);
		// Replaces any earlier manager, so later progress and size queries read the newest
		// download.
		updateManager = new UpdateManager(s_instance);
		updateManager.downloadApk(url);
	}
	public static void getProgress(int luaFunctionId) {
		int progress = updateManager.getProgress();
		System.out.println("APK!!!getProgress:"+progress);
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, String.valueOf(progress));
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
	}
	public static void getApkSize(int luaFunctionId) {
		int size = updateManager.getApkSize();
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, String.valueOf(size));
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
	}
	public static void getUUID(int luaFunctionId) {
		final TelephonyManager tm = (TelephonyManager) s_instance.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice = "" + tm.getDeviceId();
		final String tmSerial = "" + tm.getSimSerialNumber();
		final String androidId = "" + Settings.Secure.getString(s_instance.getContentResolver(),Settings.Secure.ANDROID_ID);
		// The android id hash fills the high 64 bits, and the device id hash is shifted into the
		// top half of the low 64 bits and ORed with the serial hash; the "" + prefixes turn a null
		// into the text "null" instead of throwing.
		UUID deviceUuid = new UUID(androidId.hashCode(),((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String deviceId = deviceUuid.toString();
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, deviceId);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
	}
	public static void showNotice(final String url)
	{ 
		// The dialog is built and shown inside runOnUiThread, because Android views must be
		// created on the UI thread.
		s_instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			     MyDialog dialog = new MyDialog(s_instance,R.style.MyDialog,url);
				 dialog.setContentView(R.layout.mydialog);
				 dialog.show();
			}
		});
	}
	 @Override
	 public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		 // Back returns true after handing off to the SDK, so the default back handling never
		 // runs; every other key goes to super.
		 boolean ret = true;
		 switch (pKeyCode) {
			 case KeyEvent.KEYCODE_BACK:
				 {
					 System.out.println("Main on key down");
					 // onGameExit shows the game's own confirm dialog, while onChannelExit ends
					 // the process directly.
					 SDKHelper.wandouGamesApi.exit(this, new WandouGamesApi.ExitCallback() {
							
				            @Override
				            public void onGameExit() {
				            	Dialog dialog = new ConfirmDialog(Main.getContext(),R.style.ConfirmDialog);
				            	dialog.setContentView(R.layout.confirmdialog);
				            	dialog.show();
				            }

				            @Override
				            public void onChannelExit() {
				                // 退出游戏
				            	Cocos2dxHelper.terminateProcess();
				            }
				        }, true);
					 
					 break;
				 }
			 default:
				 ret = super.onKeyDown(pKeyCode, pEvent);
				 break;
		 }
		 return ret;
	 }
	 @Override
	 public void onResume() {
		 super.onResume();
		 System.out.println("Main onResume");
		 TalkingDataGA.onResume(this);
		 SDKHelper.wandouGamesApi.onResume(this);
	 }
	 @Override
	 public void onPause() {
		 super.onPause();
		 System.out.println("Main onPause");
		 TalkingDataGA.onPause(this);
		 SDKHelper.wandouGamesApi.onPause(this);
	 }
	 @Override
	 protected void onStart() {
	     super.onStart();
	     System.out.println("Main onStart");
	 }
	 /**
	  * The activity is no longer visible (it is now "stopped")
	  */
	 @Override
	 protected void onStop() {
	     super.onStop();
	     System.out.println("Main onStop");
	     SDKHelper.wandouGamesApi.onStop(this);
	 }
	 @Override
	 protected void onRestart() {
	     super.onRestart();	    
	     System.out.println("Main onRestart");
	     SDKHelper.wandouGamesApi.onRestart(this);	    
	 }
	 @Override 
	 protected void onDestroy() {
	      super.onDestroy();
	      // Marks the SDK as not initialised so that the next onCreate in this process restarts
	      // the app.
	      SDKHelper.isSDKInited = false;
	      System.out.println("Main onDestroy");
	 }
	 //wdj
	 @Override
	 protected void onNewIntent(Intent intent) {
		 SDKHelper.wandouGamesApi.onNewIntent(this);
	 }
	 //wdj
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 SDKHelper.wandouGamesApi.onActivityResult(this, requestCode, resultCode, data);
	 }
	 /**
	  * Loads the native "game" library once, when the class is first loaded and before any
	  * activity method runs.
	  */
	 static 
	{
		System.loadLibrary("game");
	}
}
