package com.drateno.sdk.game.channel;

import android.content.Context;

/**
 * 渠道匹配: checks the factory runs, in config order, before matching by operator
 */
public interface YgIChannelMatch {
	/**
	 * Each isCheck flag says whether its paired check is run at all.
	 */
	boolean isCheckConnect();

	boolean isConnected(Context context);

	boolean isCheckMulCM();

	boolean isMulCM(Context context);
}
