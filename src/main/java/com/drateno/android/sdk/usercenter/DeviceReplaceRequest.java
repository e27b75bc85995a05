/*
 * Request that sends channel, app key, uid, device id and region as data, and signs the fixed
 * prefix plus uid and deviceId; both the replace and the transfer calls build it.
 */
package com.drateno.android.sdk.usercenter;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceReplaceRequest extends UserCenterRequestBase {
	private String uid;
	private String deviceId;
	
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	@Override
	protected void fillRequestData(JSONObject dataJson) throws JSONException {
		dataJson.put("channel_code", channelCode);
		dataJson.put("game_appkey", gameAppkey);
		dataJson.put("uid",uid);
		dataJson.put("device_id", deviceId);
		dataJson.put("region_code", regionCode);
	}

	@Override
	protected String getToSignString() {
		// The app key and region are sent but are not part of the signature.
		return "drateno.com"+uid+deviceId;
	}
}
