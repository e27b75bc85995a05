/*
 * Region-list request: sends channel, app key and region group code, and signs the fixed prefix
 * followed by the group code only.
 */
package com.drateno.android.sdk.usercenter;

import org.json.JSONException;
import org.json.JSONObject;

public class RegionListRequest extends UserCenterRequestBase {
    /**
     * This request neither sends nor signs the inherited regionCode; this group code is used in
     * its place.
     */
    protected String regionGroupCode;

    public void setRegionGroupCode(String regionGroupCode) {
        this.regionGroupCode = regionGroupCode;
    }

    @Override
    protected void fillRequestData(JSONObject dataJson) throws JSONException {
        dataJson.put("channel_code", channelCode);
        dataJson.put("game_appkey", gameAppkey);
        dataJson.put("region_group_code", regionGroupCode);
    }

    @Override
    protected String getToSignString() {
        return "drateno.com" + regionGroupCode;
    }
}
