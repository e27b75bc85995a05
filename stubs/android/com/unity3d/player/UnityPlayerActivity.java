/*
 * Stand-in for the game engine's player activity (the Unity engine is outside code and is not
 * shipped here). It replaces com.unity3d.player.UnityPlayerActivity with a plain Activity, so the
 * SDK's Drateno4GameUnityActivity can run its lifecycle forwarding.
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * Unlike Unity's activity, this creates no player view in onCreate.
 */
public class UnityPlayerActivity extends Activity {
}
