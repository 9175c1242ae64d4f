// Stand-in for the channel SDK's logout callback.
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;

public interface OnLogoutFinishedListener {
	void onLoginFinished(LogoutFinishType type);
}
