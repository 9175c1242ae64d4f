// Stand-in for the channel SDK's sign-in outcome.
package com.wandoujia.mariosdk.plugin.api.model.model;

public enum LoginFinishType {
	LOGIN, CANCEL
}
