/*
 * Binds the "cmcc" channel to its CMCC basic, SMS pay and community adapter classes and to its
 * operator id. A fallback priority lets it be picked when neither connection nor operator matching
 * finds a channel. applicationInit loads its native library once, and showChannelLogo replaces the
 * splash with the billing library's opening activity.
 */
package com.drateno.sdk.game.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.drateno.android.core.utils.OperatorUtils;
import com.drateno.sdk.game.Drateno4GameSplashActivity;
import com.drateno.sdk.game.basic.YgBasicAdapterCMCC;
import com.drateno.sdk.game.community.YgCommunityAdapterCMCC;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterCMCC;

/**
 * 渠道-中国移动适配器
 */
public class YgChannelAdapterCmcc extends YgChannelAdapterBase {
	public static final String GAME_CHANNEL_NAME = "cmcc";
	
	private static String TAG = YgChannelAdapterCmcc.class.getSimpleName();
	private boolean isInited;
	
	public Class<?> getPayAdapterClass() {
		return YgSmsPayAdapterCMCC.class;
	}

	public Class<?> getBasicAdapterClass() {
		return YgBasicAdapterCMCC.class;
	}

	public Class<?> getCommunityAdapterClass() {
		return YgCommunityAdapterCMCC.class;
	}

	public String getChannelName(){
		return GAME_CHANNEL_NAME;
	}

	/**
	 * Starts the activity by class name, finishes the calling activity and returns true.
	 */
	public boolean showChannelLogo(Activity context, ViewGroup container, Drateno4GameSplashActivity.ShowListener listener){
		Intent intent = new Intent();
		intent.setClassName(context, "cn.cmgame.billing.api.GameOpenActivity");
		context.startActivity(intent);
		context.finish();

		return true;
	}	

	/**
	 * Of the shown channels, only this one is above zero, so with usePayChannels "telecom,cmcc"
	 * and no operator match, the fallback picks cmcc.
	 */
	public int getNoMatchPriority(){
		return 96;
	}

	public int getIdOfOperator(){
		return OperatorUtils.CHANNEL_ID_cmcc;
	}
	
	@Override
	public void applicationInit(Context context, Application application){
		// isInited belongs to this instance, so repeat calls on the same adapter skip the library
		// load.
		if (!isInited) {
			Log.i(TAG, "CMCC SO BEFORE");
			
			System.loadLibrary("megjb");
			
			isInited = true;
			
			Log.i(TAG, "CMCC SO AFTER");
		}
	}
	
}
