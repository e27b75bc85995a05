/*
 * User-center login request: username and password go into the JSON body with the inherited
 * channel code, app key and region, and getToSignString joins both after a fixed prefix.
 */
package com.drateno.android.sdk.usercenter;

import org.json.JSONException;
import org.json.JSONObject;

public class GameUserLoginRequest extends UserCenterRequestBase {
	private String username;
	private String password;
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	@Override
	protected void fillRequestData(JSONObject dataJson) throws JSONException {
		dataJson.put("channel_code", channelCode);
		dataJson.put("game_appkey", gameAppkey);
		dataJson.put("username", username);
		dataJson.put("password", password);
		dataJson.put("region_code", regionCode);
	}
	
	@Override
	protected String getToSignString() {
		// Here the password is part of the signed text; a null username or password adds the text
		// "null".
		return "drateno.com"+username+password;
	}
}
