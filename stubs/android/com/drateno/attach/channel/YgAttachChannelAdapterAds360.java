/*
 * Stand-in for the adapter to an ad network (attach channel "ads360", interstitial ads): it
 * replaces the vendor SDK wrapper and only logs each call; no ad is shown.
 */
package com.drateno.attach.channel;

import android.app.Activity;
import android.util.Log;

public class YgAttachChannelAdapterAds360 {
	private static final String TAG = "YgAttachAds360";
	private static YgAttachChannelAdapterAds360 instance;

	public static YgAttachChannelAdapterAds360 getInstance() {
		if (instance == null) {
			instance = new YgAttachChannelAdapterAds360();
		}
		return instance;
	}

	public void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public void showInterstitial360(Activity activity) {
		Log.i(TAG, "showInterstitial360");
	}
}
