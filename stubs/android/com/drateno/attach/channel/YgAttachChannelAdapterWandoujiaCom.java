/*
 * Stand-in for the adapter to an app store's game community service (attach channel "wdjcom":
 * leaderboard, score upload): it replaces the vendor SDK wrapper and only logs each call.
 */
package com.drateno.attach.channel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class YgAttachChannelAdapterWandoujiaCom {
	private static final String TAG = "YgAttachWandoujiaCom";
	private static YgAttachChannelAdapterWandoujiaCom instance;

	public static YgAttachChannelAdapterWandoujiaCom getInstance() {
		if (instance == null) {
			instance = new YgAttachChannelAdapterWandoujiaCom();
		}
		return instance;
	}

	public void initApplication(Context context) {
		Log.i(TAG, "initApplication");
	}

	public void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public void showRankBorad() {
		Log.i(TAG, "showRankBorad");
	}

	public void uploadScore(double... scores) {
		Log.i(TAG, "uploadScore " + Arrays.toString(scores));
	}
}
