/*
 * Unity-facing analytics calls that only write the event id, and the label when given, to the log.
 * Nothing is forwarded, and the current activity fetched after logging is discarded.
 */
package com.drateno.sdk.game.unity;

import com.drateno.android.core.utils.YLog;

public class UnitySupportAnalytics {
	private static final String TAG = "UnitySupportAnalytics";

	/**
	 * 记录事件（仅输出日志）
	 */
	public static void onEvent(String event_id) {
		YLog.i(TAG, "onEvent event_id=" + event_id);
		UnitySupportCommon.getCurrentActivity();
	}

	/**
	 * 记录带标签的事件（仅输出日志）
	 */
	public static void onEvent(String event_id, String label) {
		YLog.i(TAG, "onEvent event_id=" + event_id + ",label=" + label);
		UnitySupportCommon.getCurrentActivity();
	}
}
