/*
 * Runs the Unity player activity and forwards pause, resume and destroy to the Drateno4GameBasic
 * singleton, each after the Unity player's own handling; on destroy it tears the SDK down, the
 * same call the splash activity makes when it finds a live instance.
 */
package com.drateno.sdk.game;

import android.os.Bundle;

import com.drateno.android.core.utils.YLog;
import com.unity3d.player.UnityPlayerActivity;

public class Drateno4GameUnityActivity extends UnityPlayerActivity {
	
	private static final String TAG = "Yodo14GameUnityActivity";
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		Drateno4GameBasic.getInstance().destroy(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		Drateno4GameBasic.getInstance().onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		YLog.i(TAG, "Drateno4GameUnityActivity onResume");
		Drateno4GameBasic.getInstance().onResume(this);
	}
}
