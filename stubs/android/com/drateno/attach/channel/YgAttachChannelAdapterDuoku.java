/*
 * Stand-in for the adapter to a game platform's billing service (attach channel "duoku"): it
 * replaces the vendor SDK wrapper. It logs each call; a pay looks the product up in the third-pay
 * config and answers unpaid (onFailed); its exit dialog is the SDK's own exit confirm, and exiting
 * tears the SDK down as the SDK's exit does.
 */
package com.drateno.attach.channel;

import android.app.Activity;
import android.util.Log;

import com.drateno.sdk.utils.Yodo1ThirdPayListener;

public class YgAttachChannelAdapterDuoku {
	private static final String TAG = "YgAttachDuoku";
	private static YgAttachChannelAdapterDuoku instance;

	public static YgAttachChannelAdapterDuoku getInstance() {
		if (instance == null) {
			instance = new YgAttachChannelAdapterDuoku();
		}
		return instance;
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public void exitGame(Activity activity) {
		Log.i(TAG, "exitGame");
		AttachStandIn.exitConfirm(activity);
	}

	public void thirdPay(Activity activity, String productId, Yodo1ThirdPayListener callback) {
		AttachStandIn.payUnpaid(TAG, "thirdPay", activity, productId, callback);
	}
}
