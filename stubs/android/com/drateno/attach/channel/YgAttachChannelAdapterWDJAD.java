/*
 * Stand-in for the adapter to an app store's ad network (attach channel "wdjad": app widget, app
 * wall): it replaces the vendor SDK wrapper and only logs each call; no ad is shown.
 */
package com.drateno.attach.channel;

import android.app.Activity;
import android.util.Log;

public class YgAttachChannelAdapterWDJAD {
	private static final String TAG = "YgAttachWDJAD";
	private static YgAttachChannelAdapterWDJAD instance;

	public static YgAttachChannelAdapterWDJAD getInstance() {
		if (instance == null) {
			instance = new YgAttachChannelAdapterWDJAD();
		}
		return instance;
	}

	public void initWDJ(Activity activity) {
		Log.i(TAG, "initWDJ");
	}

	public void showAppWidget(Activity activity) {
		Log.i(TAG, "showAppWidget");
	}

	public void showAppWall(Activity activity) {
		Log.i(TAG, "showAppWall");
	}
}
