/*
 * Update-info request that carries only the channel code and app key, and signs the fixed prefix
 * followed by the app key alone.
 */
package com.drateno.android.sdk.usercenter;

import org.json.JSONException;
import org.json.JSONObject;

public class GameUpdateRequest extends UserCenterRequestBase {
	@Override
	protected void fillRequestData(JSONObject dataJson) throws JSONException {
		dataJson.put("channel_code", channelCode);
		dataJson.put("game_appkey", gameAppkey);
	}

	@Override
	protected String getToSignString() {
		return "drateno.com"+gameAppkey;
	}
}
