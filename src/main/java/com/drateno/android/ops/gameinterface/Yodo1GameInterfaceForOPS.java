/*
 * Forwards server settings from the game to the Yodo1OPSBuilder singleton.
 */
package com.drateno.android.ops.gameinterface;

import android.content.Context;

import com.drateno.android.ops.net.Yodo1OPSBuilder;

/**
 * 服务器配置
 * 
 */
public class Yodo1GameInterfaceForOPS {
	
	public static void create(Context context, Yodo1OPSBuilder.Yodo1OPSSetting opsSetting) {
		if (opsSetting.isOpen()) {
			Yodo1OPSBuilder.getInstance().create(context, opsSetting.isOpen(), 
					opsSetting.getGameAppKey(), 
					opsSetting.getGameRegionCode(),
					opsSetting.getGamePublishChannelCode());
		} else {
			// When closed, empty strings replace the key, region and channel code.
			Yodo1OPSBuilder.getInstance().create(context, opsSetting.isOpen(), "", "", "");
		}
	}

}
