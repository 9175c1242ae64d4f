// Stand-in for the channel SDK's account listener.
package com.wandoujia.mariosdk.plugin.api.model.callback;

public interface WandouAccountListener {
	void onLoginSuccess();

	void onLoginFailed(int code, String message);

	void onLogoutSuccess();
}
