// Stand-in for the channel's sign-in and billing SDK: a guest sign-in dialog and no billing (every payment
// answers unpaid); each call writes one log line under the tag WandouGamesApi.
package com.wandoujia.mariosdk.plugin.api.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.WandouAccountListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WandouGamesApi {
	private static final String TAG = "WandouGamesApi";
	private final List<WandouAccountListener> accountListeners = new ArrayList<WandouAccountListener>();
	private final String guestId = "guest" + UUID.randomUUID().toString().substring(0, 8);
	private Activity activity;

	public interface ExitCallback {
		void onGameExit();

		void onChannelExit();
	}

	public WandouGamesApi(Context context) {
	}

	public void init(Activity activity) {
		this.activity = activity;
		Log.i(TAG, "init " + activity.getClass().getSimpleName());
	}

	public void addWandouAccountListener(WandouAccountListener listener) {
		accountListeners.add(listener);
	}

	public void login(final OnLoginFinishedListener listener) {
		new AlertDialog.Builder(activity).setMessage("Sign in")
				.setPositiveButton("Guest", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The token is a fresh random UUID that no server can verify, unlike the
						// real SDK's sign-in token; the id stays fixed for this object's life.
						UnverifiedPlayer player = new UnverifiedPlayer(guestId, UUID.randomUUID().toString());
						Log.i(TAG, "login " + player.getId() + " " + player.getToken());
						for (WandouAccountListener accountListener : accountListeners) {
							accountListener.onLoginSuccess();
						}
						listener.onLoginFinished(LoginFinishType.LOGIN, player);
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.i(TAG, "login cancelled");
						listener.onLoginFinished(LoginFinishType.CANCEL, null);
					}
				}).show();
	}

	public void logout(OnLogoutFinishedListener listener) {
		Log.i(TAG, "logout " + guestId);
		for (WandouAccountListener accountListener : accountListeners) {
			accountListener.onLogoutSuccess();
		}
		listener.onLoginFinished(LogoutFinishType.LOGOUT);
	}

	public void pay(Activity activity, String productName, long moneyInFen, long count, String orderId,
			OnPayFinishedListener listener) {
		Log.i(TAG, "pay " + productName + " " + moneyInFen + " " + count + " " + orderId + " unpaid");
		// Fails at once with an empty result and shows no payment screen, where the real SDK has
		// the player pay first.
		listener.onPayFail(new PayResult());
	}

	public void exit(Activity activity, ExitCallback callback, boolean confirm) {
		// the channel has no exit screen here
		Log.i(TAG, "exit");
		callback.onGameExit();
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public void onNewIntent(Activity activity) {
		Log.i(TAG, "onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
