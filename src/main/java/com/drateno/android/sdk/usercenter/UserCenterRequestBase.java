/*
 * Shared base for user-center requests: each subclass supplies its data fields and the string to
 * sign, and getSubmitString wraps them as a body with "data" and "sign" members, where sign is
 * MD5EncodeUtil's hash of getToSignString.
 */
package com.drateno.android.sdk.usercenter;

import com.drateno.android.core.utils.MD5EncodeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserCenterRequestBase {
	protected String channelCode;
	protected String gameAppkey;
	protected String regionCode;
	
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setGameAppkey(String gameAppkey) {
		this.gameAppkey = gameAppkey;
	}
	
	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}
	
	public String getSubmitString() {
		JSONObject bodyJson = new JSONObject();
		JSONObject dataJson = new JSONObject();
		
		// Signing reads the same fields that fillRequestData sends, so every setter must run
		// before this call; if a JSONException occurs, the partly filled body is still returned.
		String signedString = MD5EncodeUtil.MD5Encode(getToSignString());
		try {
			fillRequestData(dataJson);
			bodyJson.put("data", dataJson);
			bodyJson.put("sign", signedString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bodyJson.toString();
	}
	
	protected abstract void fillRequestData(JSONObject dataJson) throws JSONException;
	
	protected abstract String getToSignString();
}
