/*
 * Stand-in for the adapter to a social share service (attach channel "share"): it replaces the
 * vendor SDK wrapper and only logs the call; nothing is shared.
 */
package com.drateno.attach.channel;

import android.app.Activity;
import android.util.Log;

public class YgAttachChannelAdapterShare {
	private static final String TAG = "YgAttachShare";
	private static YgAttachChannelAdapterShare instance;

	public static YgAttachChannelAdapterShare getInstance() {
		if (instance == null) {
			instance = new YgAttachChannelAdapterShare();
		}
		return instance;
	}

	public void showShare(Activity activity, String titleText, String shareContent, String comment, String TitleURL, String linkUrl, String siteUrl, String siteName, String ImagePath) {
		Log.i(TAG, "showShare " + titleText);
	}
}
