/*
 * Classifies the device's mobile network for payment routing. getOperatorChannelId returns
 * CHANNEL_ID_default for tablets, for a missing SIM or subscriber ID, and for unmatched prefixes.
 * Otherwise it maps the subscriber ID prefix to one of the three carrier IDs. getOperatorName
 * builds on that ID, and checkOperatorAvailability separately requires a SIM operator code with
 * airplane mode off.
 */
package com.drateno.android.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class OperatorUtils {
	/**
	 * 默认：平板、无SIM卡或未知运营商
	 */
	public static final int CHANNEL_ID_default = 0;
	/**
	 * 移动
	 */

	public static final int CHANNEL_ID_cmcc = 1;

	/**
	 * 联通
	 */
	public static final int CHANNEL_ID_unicom = 4;
	/**
	 * 电信
	 */
	public static final int CHANNEL_ID_telecom = 2;
	

	/**
	 * 检查当前环境可用与否
	 * 
	 * @return 可用返回true，不可用返回false
	 */
	public static boolean checkOperatorAvailability(Context context) {
		// 检测运营商
		TelephonyManager phoneManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String simOperator = phoneManager.getSimOperator();
		// An empty operator code (no usable SIM) or airplane mode makes the network count as
		// unavailable.
		if (simOperator == null || simOperator.length() < 1
				|| getAirplaneMode(context)) {
			return false;
		}
		return true;
	}

	/**
	 * 判断是否是平板
	 */
	public static boolean isTablet(Context context) {
		int screenTypes = context.getResources().getConfiguration().screenLayout;
		// Only the size bits of screenLayout are compared, so SIZE_NORMAL (2) counts as a phone
		// while SIZE_LARGE (3) and SIZE_XLARGE (4) count as tablets.
		return (screenTypes & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * 获取运营商支付点
	 */

	public static int getOperatorChannelId(Context context) {
		int channelId = CHANNEL_ID_default;
		// Tablets return the default ID before the subscriber ID is read at all.
		if (isTablet(context)) {
			return channelId;
		}
		
		// 检测运营商
		TelephonyManager phoneManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String subscriberId = phoneManager.getSubscriberId();
		// A null or empty subscriber ID, or an absent SIM, also gives the default ID.
		if (subscriberId == null || subscriberId.length() < 1
				|| phoneManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			return channelId;
		}

		// Matching is by prefix only, e.g. an ID starting "46007" yields CHANNEL_ID_cmcc (1) and
		// one starting "46001" yields CHANNEL_ID_unicom (4).
		if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")
				|| subscriberId.startsWith("46007")
				|| subscriberId.startsWith("46020")) {
			channelId = CHANNEL_ID_cmcc;
		} else if (subscriberId.startsWith("46001")
				|| subscriberId.startsWith("46006")) {
			channelId = CHANNEL_ID_unicom;
		} else if (subscriberId.startsWith("46003")
				|| subscriberId.startsWith("46005")
				|| subscriberId.startsWith("46011")) {
			channelId = CHANNEL_ID_telecom;
		}
		else{
			channelId = CHANNEL_ID_default;
		}

		return channelId;
	}

	/**
	 * 获取运营商名称, 无SIM卡或未知运营商时返回null
	 */
	public static String getOperatorName(Context context) {
		// Every default channel ID, including the tablet case, falls to the null branch.
		switch (getOperatorChannelId(context)) {
		case CHANNEL_ID_cmcc:
			return "中国移动";
		case CHANNEL_ID_unicom:
			return "中国联通";
		case CHANNEL_ID_telecom:
			return "中国电信";
		default:
			return null;
		}
	}

	/**
	 * 判断是否开启了飞行模式
	 */
	private static boolean getAirplaneMode(Context context) {
		// The setting read defaults to 0, so a missing value reads as airplane mode off.
		int airplaneMode = Settings.System.getInt(
				context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0);
		return airplaneMode == 1;
	}

}
