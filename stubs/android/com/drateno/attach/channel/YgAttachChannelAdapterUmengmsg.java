/*
 * Stand-in for the adapter to a push-message service (attach channel "ummsg"): it replaces the
 * vendor SDK wrapper and only logs the call; no message is received.
 */
package com.drateno.attach.channel;

import android.app.Activity;
import android.util.Log;

public class YgAttachChannelAdapterUmengmsg {
	private static final String TAG = "YgAttachUmengmsg";
	private static YgAttachChannelAdapterUmengmsg instance;

	public static YgAttachChannelAdapterUmengmsg getinstance() {
		if (instance == null) {
			instance = new YgAttachChannelAdapterUmengmsg();
		}
		return instance;
	}

	public void init(Activity activity) {
		Log.i(TAG, "init");
	}
}
