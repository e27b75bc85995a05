/*
 * Stand-in for the adapter to an app store's billing service (attach channel "xiaomi"): it
 * replaces the vendor SDK wrapper. It logs each call; a pay looks the product up in the third-pay
 * config and answers unpaid (onFailed).
 */
package com.drateno.attach.channel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.drateno.sdk.utils.Yodo1ThirdPayListener;

public class YgAttachChannelAdapterXiaomi {
	private static final String TAG = "YgAttachXiaomi";
	private static YgAttachChannelAdapterXiaomi instance;

	public static YgAttachChannelAdapterXiaomi getInstance() {
		if (instance == null) {
			instance = new YgAttachChannelAdapterXiaomi();
		}
		return instance;
	}

	public void applicationInit(Context context) {
		Log.i(TAG, "applicationInit");
	}

	public void ThirdPay_Xiaomi(Activity activity, String productId, Yodo1ThirdPayListener callback) {
		AttachStandIn.payUnpaid(TAG, "ThirdPay_Xiaomi", activity, productId, callback);
	}
}
