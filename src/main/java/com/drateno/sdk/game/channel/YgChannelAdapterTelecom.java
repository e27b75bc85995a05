/*
 * Binds the "telecom" channel to its Telecom basic, SMS pay and community adapter classes and to
 * its operator id. It inherits zero fallback priority and the disabled checks, so it is chosen
 * only by operator match or as the configured payChannelName.
 */
package com.drateno.sdk.game.channel;

import com.drateno.android.core.utils.OperatorUtils;
import com.drateno.sdk.game.basic.YgBasicAdapterTelecom;
import com.drateno.sdk.game.community.YgCommunityAdapterTelecom;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterTelecom;

/**
 * 渠道-中国电信适配器
 */
public class YgChannelAdapterTelecom extends YgChannelAdapterBase {
	public static final String GAME_CHANNEL_NAME = "telecom";
	
	public Class<?> getPayAdapterClass() {
		return YgSmsPayAdapterTelecom.class;
	}

	public Class<?> getBasicAdapterClass() {
		return YgBasicAdapterTelecom.class;
	}

	public Class<?> getCommunityAdapterClass() {
		return YgCommunityAdapterTelecom.class;
	}
	
	public String getChannelName(){
		return GAME_CHANNEL_NAME;
	}

	public int getIdOfOperator(){
		return OperatorUtils.CHANNEL_ID_telecom;
	}

}
