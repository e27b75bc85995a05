/*
 * Binds the "unicom" channel to its Unicom adapter classes and operator id, and initializes the
 * Unipay SDK from applicationInit. With the inherited zero fallback priority and disabled checks,
 * it is selected only by operator match or explicit configuration.
 */
package com.drateno.sdk.game.channel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.drateno.android.core.utils.OperatorUtils;
import com.drateno.sdk.game.basic.YgBasicAdapterUnicom;
import com.drateno.sdk.game.community.YgCommunityAdapterUnicom;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterUnicom;

/**
 * 渠道-中国联通适配器
 */
public class YgChannelAdapterUnicom extends YgChannelAdapterBase {
	public static final String GAME_CHANNEL_NAME = "unicom";
	
	public Class<?> getPayAdapterClass() {
		return YgSmsPayAdapterUnicom.class;
	}

	public Class<?> getBasicAdapterClass() {
		return YgBasicAdapterUnicom.class;
	}

	public Class<?> getCommunityAdapterClass() {
		return YgCommunityAdapterUnicom.class;
	}
	
	public String getChannelName(){
		return GAME_CHANNEL_NAME;
	}
	
	public int getIdOfOperator(){
		return OperatorUtils.CHANNEL_ID_unicom;
	}
	
	@Override
	public void applicationInit(Context context, Application application){
		Log.i("MyApplication", "--------------------[unipay] call unipay sdk init---------------------");
		// There is no init flag here, so every applicationInit call reaches initSDK. The listener
		// passed in does nothing with the pay results it receives.
		Utils.getInstances().initSDK(context, new Utils.UnipayPayResultListener() {
			@Override
			public void PayResult(String payCode, int flag, int subFlag, String message) {
			}
		});
	}

}
