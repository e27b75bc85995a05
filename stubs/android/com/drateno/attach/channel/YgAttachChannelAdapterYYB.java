/*
 * Stand-in for the adapter to an app store's billing service (attach channel "yyb"): it replaces
 * the vendor SDK wrapper. It logs each call; a pay looks the product up in the third-pay config
 * and the store answers unpaid (onFailed).
 */
package com.drateno.attach.channel;

import android.app.Activity;
import android.util.Log;

import com.drateno.sdk.utils.Yodo1ThirdPayListener;

public class YgAttachChannelAdapterYYB {
	private static final String TAG = "YgAttachYYB";
	private static YgAttachChannelAdapterYYB instance;

	public static YgAttachChannelAdapterYYB getInstance() {
		if (instance == null) {
			instance = new YgAttachChannelAdapterYYB();
		}
		return instance;
	}

	public void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public void ThirdPay(Activity activity, String productId, Yodo1ThirdPayListener callback) {
		AttachStandIn.payUnpaid(TAG, "ThirdPay", activity, productId, callback);
	}
}
