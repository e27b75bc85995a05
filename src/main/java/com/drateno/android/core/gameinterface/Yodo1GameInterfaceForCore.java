/*
 * Applies core settings supplied by the game at startup: create takes the logging switch from a
 * Yodo1CoreSetting and passes it to YLog, whose print method then drops or emits every log call.
 */
package com.drateno.android.core.gameinterface;

import android.content.Context;

import com.drateno.android.core.utils.YLog;

public class Yodo1GameInterfaceForCore {
	
	public static void create(Context context, Yodo1CoreSetting coreSetting) {
		//日志打印
		YLog.setOnLog(coreSetting.isOnLog());
	}

	/**
	 * 游戏创建核心时使用的配置参数
	 */
	public static class Yodo1CoreSetting {

		private boolean onLog;

		/**
		 * @param onLog true or false 表示是否打印日志
		 */
		public Yodo1CoreSetting(boolean onLog) {
			this.onLog = onLog;
		}

		public boolean isOnLog() {
			return onLog;
		}

	}
}
