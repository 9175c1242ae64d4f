// Stand-in for the channel SDK's sign-in callback.
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

public interface OnLoginFinishedListener {
	void onLoginFinished(LoginFinishType type, UnverifiedPlayer player);
}
