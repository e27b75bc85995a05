/*
 * Stand-in for the adapter to an ad network (attach channel "gdt", interstitial ads): it replaces
 * the vendor SDK wrapper and only logs the call; no ad is shown.
 */
package com.drateno.attach.channel;

import android.app.Activity;
import android.util.Log;

public class YgAttachChannelAdapterGDT {
	private static final String TAG = "YgAttachGDT";
	private static YgAttachChannelAdapterGDT instance;

	public static YgAttachChannelAdapterGDT getInstance() {
		if (instance == null) {
			instance = new YgAttachChannelAdapterGDT();
		}
		return instance;
	}

	public void showInterAD(Activity activity) {
		Log.i(TAG, "showInterAD");
	}
}
