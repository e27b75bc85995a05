/*
 * Shared part of the attach channel stand-ins: the unpaid answer of their pay calls and the exit
 * dialog of those whose service has one. No third-party service is reached.
 */
package com.drateno.attach.channel;

import android.app.Activity;
import android.util.Log;

import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.utils.YgBasicConfigReader;
import com.drateno.sdk.utils.Yodo1ThirdPayListener;

final class AttachStandIn {

	private AttachStandIn() {
	}

	/**
	 * A known product reaches the service, which answers unpaid; an unknown one fails before it.
	 */
	static void payUnpaid(String tag, String call, Activity activity, String productId, Yodo1ThirdPayListener callback) {
		if (YgBasicConfigReader.getProductInfo(activity, productId) == null) {
			callback.onFailed();
			return;
		}
		Log.i(tag, call + " " + productId + ": unpaid");
		callback.onFailed();
	}

	/**
	 * The SDK's own exit confirm; exiting tears the SDK down and finishes the activity.
	 */
	static void exitConfirm(final Activity activity) {
		Drateno4GameBasic.GameExitUtil.showExitConfirm(activity, null, null, new Drateno4GameBasic.Drateno4GameExitListener() {
			@Override
			public void onGameExit(boolean canExit) {
				if (canExit) {
					Drateno4GameBasic.getInstance().destroy(activity);
					activity.finish();
				}
			}
		});
	}
}
