// Stand-in for the channel SDK's logout outcome.
package com.wandoujia.mariosdk.plugin.api.model.model;

public enum LogoutFinishType {
	LOGOUT
}
