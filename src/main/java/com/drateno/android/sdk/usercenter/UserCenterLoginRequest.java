/*
 * Channel-login request that sends channel, app key, region and three arguments as data; the
 * signature covers channel, app key, region and arg1 after the fixed prefix.
 */
package com.drateno.android.sdk.usercenter;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterLoginRequest extends UserCenterRequestBase {
    private String arg1;
    private String arg2;
    private String arg3;

    public void setArg3(String arg3) {
        this.arg3 = arg3;
    }

    public void setArg2(String arg2) {
        this.arg2 = arg2;
    }

    public void setArg1(String arg1) {
        this.arg1 = arg1;
    }

    @Override
    protected void fillRequestData(JSONObject dataJson) throws JSONException {
        dataJson.put("channel_code", channelCode);
        dataJson.put("game_appkey", gameAppkey);
        dataJson.put("region_code", regionCode);
        dataJson.put("arg1", arg1);
        dataJson.put("arg2", arg2);
        dataJson.put("arg3", arg3);
    }

    @Override
    protected String getToSignString() {
        // arg2 and arg3 are sent but not signed. For example, channel c, key k, region r and arg1
        // a sign the prefix followed by ckra; an unset arg1 adds the text null.
        return "drateno.com" + channelCode + gameAppkey + regionCode + arg1;
    }
}
