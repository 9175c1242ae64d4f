// Stand-in for the channel SDK's payment result: this stand-in never bills, and the game reads nothing of it.
package com.wandoujia.mariosdk.plugin.api.model.model;

public class PayResult {
}
