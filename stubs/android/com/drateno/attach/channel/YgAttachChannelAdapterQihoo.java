/*
 * Stand-in for the adapter to a game-center platform (attach channel "qihoo": sign-in, push tags,
 * share, friends, score board, forum): it replaces the vendor SDK wrapper and only logs each call.
 * Nobody is signed in and nothing is shared: a share result never reads as shared.
 */
package com.drateno.attach.channel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.Set;

public class YgAttachChannelAdapterQihoo {
	private static final String TAG = "YgAttachQihoo";
	private static YgAttachChannelAdapterQihoo instance;

	public static YgAttachChannelAdapterQihoo getInstance() {
		if (instance == null) {
			instance = new YgAttachChannelAdapterQihoo();
		}
		return instance;
	}

	public void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public void initqihoo(Activity activity) {
		Log.i(TAG, "initqihoo");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public void setTagsAndAlias(Context context, Set<String> tags, String alias) {
		Log.i(TAG, "setTagsAndAlias " + tags + " " + alias);
	}

	public void do360SdkLogin(Activity activity, boolean isLandScape) {
		Log.i(TAG, "do360SdkLogin: failed");
	}

	public void doSdkInviteFriendBySdk(Activity activity, boolean isLandScape) {
		Log.i(TAG, "doSdkInviteFriendBySdk");
	}

	public void doSdkQuit(Activity activity, boolean isLandScape) {
		Log.i(TAG, "doSdkQuit");
	}

	public void doSdkShare(Activity activity, String shareTitle, String shareString, boolean islandScape, IDispatcherCallback callback) {
		Log.i(TAG, "doSdkShare " + shareTitle);
	}

	public boolean parseShareFromShareResult(String shareRes) {
		Log.i(TAG, "parseShareFromShareResult " + shareRes);
		return false;
	}

	public void doSdkUploadScore(Activity activity, String strScore, String topnid) {
		Log.i(TAG, "doSdkUploadScore " + strScore + " " + topnid);
	}

	public void doSdkDisplayGameFriendRank(Activity activity, boolean bLandScape) {
		Log.i(TAG, "doSdkDisplayGameFriendRank");
	}

	public void doSdkBBS(Activity activity, boolean blandScape) {
		Log.i(TAG, "doSdkBBS");
	}
}
