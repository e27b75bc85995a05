/*
 * Stand-in for the adapter to an app store's sign-in and billing service (attach channel
 * "lenovo"): it replaces the vendor SDK wrapper. It logs each call; a pay looks the product up in
 * the third-pay config and answers unpaid (onFailed); its exit dialog is the SDK's own exit
 * confirm, and exiting tears the SDK down as the SDK's exit does.
 */
package com.drateno.attach.channel;

import android.app.Activity;
import android.util.Log;

import com.drateno.sdk.utils.Yodo1ThirdPayListener;

public class YgAttachChannelAdapterLenovo {
	private static final String TAG = "YgAttachLenovo";
	private static YgAttachChannelAdapterLenovo instance;

	public static YgAttachChannelAdapterLenovo getInstance() {
		if (instance == null) {
			instance = new YgAttachChannelAdapterLenovo();
		}
		return instance;
	}

	public void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public void exitGame(Activity activity) {
		Log.i(TAG, "exitGame");
		AttachStandIn.exitConfirm(activity);
	}

	public void ThirdPay(Activity activity, String productId, Yodo1ThirdPayListener callback) {
		AttachStandIn.payUnpaid(TAG, "ThirdPay", activity, productId, callback);
	}
}
