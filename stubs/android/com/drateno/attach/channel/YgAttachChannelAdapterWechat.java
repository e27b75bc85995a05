/*
 * Stand-in for the adapter to a social app's billing service (attach channel "wechat"): it
 * replaces the vendor SDK wrapper. It logs each call; a pay looks the product up in the third-pay
 * config and answers unpaid (onFailed).
 */
package com.drateno.attach.channel;

import android.app.Activity;
import android.util.Log;

import com.drateno.sdk.utils.Yodo1ThirdPayListener;

public class YgAttachChannelAdapterWechat {
	private static final String TAG = "YgAttachWechat";
	private static YgAttachChannelAdapterWechat instance;

	public static YgAttachChannelAdapterWechat getInstance() {
		if (instance == null) {
			instance = new YgAttachChannelAdapterWechat();
		}
		return instance;
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public void Thirdpay(Activity activity, String productId, Yodo1ThirdPayListener callback) {
		AttachStandIn.payUnpaid(TAG, "Thirdpay", activity, productId, callback);
	}
}
