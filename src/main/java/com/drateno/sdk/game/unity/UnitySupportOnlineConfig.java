/*
 * Fetches an online config value from the analytics layer for Unity, turning a null key or a
 * missing value into an empty string so the caller never receives null.
 */
package com.drateno.sdk.game.unity;

import com.drateno.android.core.utils.YLog;
import com.drateno.sdk.game.analytics.Yodo1Analytics;

public class UnitySupportOnlineConfig {
	private static final String TAG = "UnitySupportOnlineConfig";

	/**
	 * 获取该键值对应的value
	 * 
	 * @param keyName
	 *            :键值
	 * @return 对应的value,不存在或者不支持的渠道，返回空字符串
	 */
	public static String getOnlineConfigInfo(String keyName) {
		YLog.d(TAG, TAG + "->getOnlineConfigInfo(" + keyName + ")");
		String value = null;
		if(keyName != null){
			UnitySupportCommon.getCurrentActivity();
			value = Yodo1Analytics.getOnlineConfigParams(keyName);
		}
		return value==null?"":value;
	}

}
