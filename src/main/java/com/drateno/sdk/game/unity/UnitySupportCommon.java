/*
 * Static bridge for Unity code, giving it the SDK's current activity and
 * UnityPlayer.UnitySendMessage.
 */
package com.drateno.sdk.game.unity;

import android.app.Activity;

import com.drateno.sdk.game.Drateno4GameBasic;
import com.unity3d.player.UnityPlayer;

public class UnitySupportCommon {

	/**
	 * The activity the SDK last resumed.
	 */
	public static Activity getCurrentActivity() {
		return Drateno4GameBasic.getInstance().getCurrentActivity();
	}

	public static void unitySendMessage(String objName, String methodName, String message) {
		// Unity calls the named method on the named GameObject with the message string.
		UnityPlayer.UnitySendMessage(objName, methodName, message);
	}
}
