/*
 * Stand-in for the game engine's player (the Unity engine is outside code and is not shipped
 * here). It replaces com.unity3d.player.UnityPlayer with only the static UnitySendMessage the SDK
 * calls; instead of handing the message to a game object it logs it (tag "Unity").
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String objName, String methodName, String message) {
		Log.i("Unity", "UnitySendMessage " + objName + "." + methodName + "(" + message + ")");
	}
}
