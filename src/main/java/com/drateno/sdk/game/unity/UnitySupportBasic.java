/*
 * Lets Unity scripts reach the game SDK's basic features (exit, destroy, channel names and music
 * availability) using the activity held by UnitySupportCommon. Exit results go back to Unity
 * through the struct set by setExitGameCallback. That struct must be set before the exit prompt
 * resolves, or the result is dropped.
 */
package com.drateno.sdk.game.unity;

import android.app.Activity;

import com.drateno.android.core.utils.YLog;
import com.drateno.sdk.game.Drateno4GameBasic;

public class UnitySupportBasic {
	private final static String TAG = "UnitySupportBasic";
	/**
	 * Receiver of exit results; null means results are not sent.
	 */
	private static UnityMessageStruct mBasicMessageStruct;

	/**
	 * 初始化（已废弃，仅输出日志）
	 */
	public static void init() {
		YLog.i(TAG, "init method Deprecated");
	}

	/**
	 * 退出游戏
	 */
	public static void exitGame() {
		YLog.i(TAG, "exitGame()");
		Drateno4GameBasic.getInstance().exitGame(getCurrentActivity(),
				newDrateno4GameExitListener());
	}

	/**
	 * 销毁时调用
	 */
	public static void destroy(Activity activity) {
		YLog.i(TAG, "destroy()");
		Drateno4GameBasic.getInstance().destroy(activity);
	}

	/**
	 * 换掉了名字会有warning
	 */
	@Deprecated
	public static String getChannelName() {

		// Returns the same value as getPayChannelName.
		return getPayChannelName();
	}

	/**
	 * 支付渠道名称
	 */
	public static String getPayChannelName() {
		YLog.i(TAG, "getPayChannelName()");
		return Drateno4GameBasic.getInstance()
				.getChannelName(getCurrentActivity());
	}

	/**
	 * 获取发布的平台
	 */
	public static String getPublishChannelName() {
		YLog.i(TAG, "getPublishChannelName()");
		return Drateno4GameBasic.getInstance().getPublishChannelName(
				getCurrentActivity());
	}

	/**
	 * 获得退出回调实例对象
	 */
	private static Drateno4GameBasic.Drateno4GameExitListener newDrateno4GameExitListener() {
		return new Drateno4GameBasic.Drateno4GameExitListener() {
			@Override
			public void onGameExit(boolean isExit) {
				// The struct is read when the callback fires, not when exitGame ran, so a later
				// setExitGameCallback redirects the result.
				if (mBasicMessageStruct != null) {
					// what becomes 1 when the player chose to exit and 0 otherwise, then the
					// struct's message is sent to the named object and method.
					if (isExit) {
						mBasicMessageStruct.setWhat(1);
						UnitySupportCommon
								.unitySendMessage(
										mBasicMessageStruct.getObjName(),
										mBasicMessageStruct.getMethodName(),
										mBasicMessageStruct.getMessage());
					} else {
						mBasicMessageStruct.setWhat(0);
						UnitySupportCommon
								.unitySendMessage(
										mBasicMessageStruct.getObjName(),
										mBasicMessageStruct.getMethodName(),
										mBasicMessageStruct.getMessage());
					}
				}
			}
		};
	}

	/**
	 * 设置退出时回调
	 *
	 * @param objName
	 *            接收消息的对象名字
	 * @param methodName
	 *            接收消息后的回调方法名
	 */
	public static void setExitGameCallback(String objName, String methodName) {
		YLog.i(TAG, "setExitGameCallback(), objName=" + objName
				+ ", methodName=" + methodName);
		// A null objName or an empty methodName clears the receiver. A non-null objName needs a
		// non-null methodName, since length() is called on it.
		if (objName == null || methodName.length() < 1) {
			mBasicMessageStruct = null;
		} else {
			mBasicMessageStruct = new UnityMessageStruct(objName, methodName);
		}
	}

	/**
	 * 判定音乐是否可用
	 */
	public static boolean isMusicAvailable() {
		YLog.i(TAG, "isMusicAvailable()");
		return Drateno4GameBasic.getInstance().isMusicAvailable(
				getCurrentActivity());
	}

	/**
	 * 获取Activity
	 */
	private static Activity getCurrentActivity() {
		return UnitySupportCommon.getCurrentActivity();
	}
}
