/*
 * Entry point for user-center operations: each public method fills one request object, passes it
 * with a listener to the matching Yodo1UserCenterHelper call, and reports the outcome through a
 * Yodo1ResultCallback. The listener decodes the response bytes as UTF-8 and sends that same text
 * to the callback for both success and failure, tagged with a result type and a Success or Failed
 * code. Successful logins and registrations also copy the token, the uid and any third-party
 * values into one shared Yodo1UserInfo, which getYodo1User exposes. The static verify helpers
 * check registration input before any request is built.
 */
package com.drateno.android.sdk.usercenter;

import android.app.Activity;
import android.text.TextUtils;

import com.drateno.android.core.Yodo1ResultCallback;
import com.drateno.android.core.constants.Yodo1ResultConst;
import com.drateno.android.core.utils.MD5EncodeUtil;
import com.lorbeto.share.android.utils.RR;
import com.drateno.android.ops.net.Yodo1OPSBuilder;
import com.drateno.android.ops.net.Yodo1RequestListener;
import com.drateno.android.ops.net.Yodo1SDKResponse;
import com.drateno.android.sdk.entity.Yodo1UserInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a lazily created singleton, so every caller reads and updates the same userInfo.
 */
public class Yodo1UserCenter {
    /**
     * Stays null until the first getInstance call.
     */
    private static Yodo1UserCenter mInstance;
    /**
     * Session state written by saveGameInfo; it is created in the constructor and never
     * reassigned, so getYodo1User does not return null.
     */
    private Yodo1UserInfo userInfo;

    private Yodo1UserCenter() {
        userInfo = new Yodo1UserInfo();
    }

    /**
     * Creates the instance on first use and then returns that same object on every later call.
     */
    public static Yodo1UserCenter getInstance() {
        if (mInstance == null) {
            mInstance = new Yodo1UserCenter();
        }
        return mInstance;
    }

    /**
     * Returns the field itself, so a later login changes the object that earlier callers already
     * hold.
     */
    public Yodo1UserInfo getYodo1User() {
        return userInfo;
    }

    /**
     * Channel login with up to three channel arguments: all three go into the data, but only arg1
     * is signed. The activity parameter is not read.
     */
    public void userCenterChannelLogin(Activity activity, String arg1, String arg2, String arg3, String appkey, String regionCode, String channelCode, final Yodo1ResultCallback callback) {
        Yodo1UserCenterHelper userCenterHelper = Yodo1UserCenterHelper.getInstance();

        UserCenterLoginRequest userCenterRequest = new UserCenterLoginRequest();
        userCenterRequest.setChannelCode(channelCode);
        userCenterRequest.setRegionCode(regionCode);
        userCenterRequest.setGameAppkey(appkey);

        // A null argument leaves its field unset, and org.json's put with a null value leaves that
        // key out of the data JSON.
        if (arg1 != null) {
            userCenterRequest.setArg1(arg1);
        }
        if (arg2 != null) {
            userCenterRequest.setArg2(arg2);
        }
        if (arg3 != null) {
            userCenterRequest.setArg3(arg3);
        }
        userCenterHelper.channelLogin(userCenterRequest, new Yodo1RequestListener() {
            @Override
            public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
                // The text is decoded before the branch so that both the success and failure
                // callbacks carry the server's reply; it is null when the response or its bytes
                // are missing.
                String resMsg = getResponseString(responseObject);
                if (responseObject.isSuccess()) {
                    // The token and uid are stored before the caller is notified, so the callback
                    // can read them from getYodo1User straight away.
                    saveGameInfo(Yodo1OPSBuilder.getInstance().getGameAppKey(), Yodo1OPSBuilder.getInstance().getGameRegionCode(), resMsg);
                    if (callback != null) {
                        // Both branches report ResultType.Login; only the result code tells them
                        // apart.
                        callback.onResult(Yodo1ResultConst.ResultType.Login, Yodo1ResultConst.ResultCode.Success, resMsg);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(Yodo1ResultConst.ResultType.Login, Yodo1ResultConst.ResultCode.Failed, resMsg);
                    }
                }
            }
        });
    }

    // 设备登录
    public void userCenterDeviceLogin(Activity activity, String deviceId, String appkey, String regionCode, String channelCode, final Yodo1ResultCallback callback) {
        // Device login identifies the player by deviceId alone; the signature covers deviceId and
        // the app key.
        DeviceLoginRequest request = new DeviceLoginRequest();
        request.setChannelCode(channelCode);
        request.setRegionCode(regionCode);
        request.setGameAppkey(appkey);
        request.setDeviceId(deviceId);
        Yodo1UserCenterHelper.getInstance().deviceLogin(request,
                new Yodo1RequestListener() {
                    @Override
                    public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
                        String resMsg = getResponseString(responseObject);
                        if (responseObject.isSuccess()) {
                            // Uses the same save-then-notify order as channel login.
                            saveGameInfo(Yodo1OPSBuilder.getInstance().getGameAppKey(), Yodo1OPSBuilder.getInstance().getGameRegionCode(), resMsg);
                            if (callback != null) {
                                callback.onResult(Yodo1ResultConst.ResultType.Login, Yodo1ResultConst.ResultCode.Success, resMsg);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(Yodo1ResultConst.ResultType.Login, Yodo1ResultConst.ResultCode.Failed, resMsg);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the regions of one group; no region code is set, and the reply goes straight to the
     * callback without touching userInfo.
     */
    public void getRegionList(String channelCode, String gameAppkey, String regionGroupCode, final Yodo1ResultCallback callback) {
        RegionListRequest request = new RegionListRequest();
        request.setChannelCode(channelCode);
        request.setGameAppkey(gameAppkey);
        request.setRegionGroupCode(regionGroupCode);
        Yodo1UserCenterHelper.getInstance().getRegionList(request,
                new Yodo1RequestListener() {
                    @Override
                    public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
                        String resMsg = getResponseString(responseObject);
                        if (responseObject.isSuccess()) {
                            if (callback != null) {
                                callback.onResult(Yodo1ResultConst.ResultType.RegionList, Yodo1ResultConst.ResultCode.Success, resMsg);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(Yodo1ResultConst.ResultType.RegionList, Yodo1ResultConst.ResultCode.Failed, resMsg);
                            }
                        }
                    }
                });
    }

    /**
     * Converts a device account to a username account. Unlike the login methods, success does not
     * call saveGameInfo, so userInfo keeps its previous token and uid.
     */
    public void userCenterDeviceConvert(Activity activity, String uid, String deviceId, String appKey, String regionCode, String channelCode, String username, String password, final Yodo1ResultCallback callback) {
        DeviceConvertRequest request = new DeviceConvertRequest();
        request.setChannelCode(channelCode);
        request.setRegionCode(regionCode);
        request.setGameAppkey(appKey);
        request.setUid(uid);
        request.setDeviceId(deviceId);
        request.setUsername(username);
        // The password is hashed with MD5EncodeUtil before it enters the request, so the plain
        // text is not part of the submitted data.
        request.setPassword(MD5EncodeUtil.MD5Encode(password));

        Yodo1UserCenterHelper.getInstance().deviceConvert(request,
                new Yodo1RequestListener() {
                    @Override
                    public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
                        String resMsg = getResponseString(responseObject);
                        if (responseObject.isSuccess()) {
                            if (callback != null) {
                                callback.onResult(Yodo1ResultConst.ResultType.DeviceConvert, Yodo1ResultConst.ResultCode.Success, resMsg);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(Yodo1ResultConst.ResultType.DeviceConvert, Yodo1ResultConst.ResultCode.Failed, resMsg);
                            }
                        }
                    }
                });
    }

    // 设备换绑
    public void userCenterDeviceUidReplace(Activity activity, String uid, String deviceId, String appkey, String regionCode, String channelCode, final Yodo1ResultCallback callback) {
        // Rebinds a uid and device pair through deviceUidReplace, reports
        // ResultType.DeviceReplace, and leaves userInfo unchanged.
        DeviceReplaceRequest request = new DeviceReplaceRequest();
        request.setChannelCode(channelCode);
        request.setRegionCode(regionCode);
        request.setGameAppkey(appkey);
        request.setUid(uid);
        request.setDeviceId(deviceId);
        Yodo1UserCenterHelper.getInstance().deviceUidReplace(request,
                new Yodo1RequestListener() {
                    @Override
                    public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
                        String resMsg = getResponseString(responseObject);
                        if (responseObject.isSuccess()) {
                            if (callback != null) {
                                callback.onResult(Yodo1ResultConst.ResultType.DeviceReplace, Yodo1ResultConst.ResultCode.Success, resMsg);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(Yodo1ResultConst.ResultType.DeviceReplace, Yodo1ResultConst.ResultCode.Failed, resMsg);
                            }
                        }
                    }
                });
    }

    // 设备转移
    public void userCenterDeviceUidTransfer(Activity activity, String uid, String deviceId, String appkey, String regionCode, String channelCode, final Yodo1ResultCallback callback) {
        // Builds the same DeviceReplaceRequest as userCenterDeviceUidReplace; only the helper
        // call, deviceUidTransfer, and the DeviceTransfer result type differ.
        DeviceReplaceRequest request = new DeviceReplaceRequest();
        request.setChannelCode(channelCode);
        request.setRegionCode(regionCode);
        request.setGameAppkey(appkey);
        request.setUid(uid);
        request.setDeviceId(deviceId);
        Yodo1UserCenterHelper.getInstance().deviceUidTransfer(request,
                new Yodo1RequestListener() {
                    @Override
                    public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
                        String resMsg = getResponseString(responseObject);
                        if (responseObject.isSuccess()) {
                            if (callback != null) {
                                callback.onResult(Yodo1ResultConst.ResultType.DeviceTransfer, Yodo1ResultConst.ResultCode.Success, resMsg);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(Yodo1ResultConst.ResultType.DeviceTransfer, Yodo1ResultConst.ResultCode.Failed, resMsg);
                            }
                        }
                    }
                });
    }

    // 用户登录
    public void userCenterGameUserLogin(Activity activity, String username, String password, String appkey, String regionCode, String channelCode, final Yodo1ResultCallback callback) {
        // Username login: the password is hashed before it is set on the request, and success
        // saves the session the same way as the other logins.
        GameUserLoginRequest request = new GameUserLoginRequest();
        request.setUsername(username);
        request.setPassword(MD5EncodeUtil.MD5Encode(password));
        request.setGameAppkey(appkey);
        request.setChannelCode(channelCode);
        request.setRegionCode(regionCode);
        Yodo1UserCenterHelper.getInstance().gameUserLogin(request,
                new Yodo1RequestListener() {
                    @Override
                    public void onYodo1RequestComplete(
                            Yodo1SDKResponse responseObject) {
                        String resMsg = getResponseString(responseObject);
                        if (responseObject.isSuccess()) {
                            saveGameInfo(Yodo1OPSBuilder.getInstance().getGameAppKey(), Yodo1OPSBuilder.getInstance().getGameRegionCode(), resMsg);
                            if (callback != null) {
                                callback.onResult(Yodo1ResultConst.ResultType.Login, Yodo1ResultConst.ResultCode.Success, resMsg);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(Yodo1ResultConst.ResultType.Login, Yodo1ResultConst.ResultCode.Failed, resMsg);
                            }
                        }
                    }
                });
    }

    /**
     * Accepts 6 to 32 characters drawn from ASCII letters, digits, the CJK block U+4E00 to U+9FA5,
     * and - _ . @. For example, player_01 (9 characters) passes, abc fails on length, and a name
     * containing a space fails on the character set.
     */
    public static boolean verifyUsername(String username) {

        String usernameRegex = "^[A-Za-z0-9\u4e00-\u9fa5\\-\\_\\.\\@]{6,32}$";
        return verify(username, usernameRegex);
    }

    /**
     * Accepts 6 to 32 characters from ASCII letters, digits, the listed ASCII punctuation and
     * whitespace; a 33-character password, or one with an accented letter, fails.
     */
    public static boolean verifyPassword(String password) {
        String passwordRegex = "^[A-Za-z0-9\\`\\~\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\-\\_\\=\\+\\[\\{\\]\\}\\|\\;\\:\\'\\\"\\,\\<\\.\\>\\/\\?\\\\\\s]{6,32}$";
        return verify(password, passwordRegex);
    }

    /**
     * Returns false instead of throwing when source or regex is null. matches() requires the whole
     * string to fit the pattern, and the pattern is compiled again on every call.
     */
    public static boolean verify(String source, String regex) {
        boolean matches = false;
        if (source != null && regex != null) {
            final Pattern p = Pattern.compile(regex);
            final Matcher m = p.matcher(source);
            matches = m.matches();
        }
        return matches;
    }

    // 用户注册
    public void userCenterGameUserRegister(Activity activity, String username, String password, String appkey, String regionCode, String channelCode, final Yodo1ResultCallback callback) {

        // Input is checked locally first, so invalid input ends with a Failed Regist result and no
        // request is sent. The username is checked first, so input that fails both checks reports
        // -1022.
        if (!verifyUsername(username)) {

            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("error_code", -1022);
                // Both error cases use the same string resource, looked up by name through RR;
                // only the error_code values tell them apart.
                jsonObj.put("error", activity.getResources().getString(RR.string(activity, "drateno_string_message_error_login_input_length")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (callback != null) {
                callback.onResult(Yodo1ResultConst.ResultType.Regist, Yodo1ResultConst.ResultCode.Failed, jsonObj.toString());
            }
            // Returns here even when callback is null, in which case nothing is reported.
            return;
        } else if (!verifyPassword(password)) {

            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("error_code", -1024);
                jsonObj.put("error", activity.getResources().getString(RR.string(activity, "drateno_string_message_error_login_input_length")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (callback != null) {
                callback.onResult(Yodo1ResultConst.ResultType.Regist, Yodo1ResultConst.ResultCode.Failed, jsonObj.toString());
            }
            return;
        }

        // GameUserRegRequest shares its fields and signing with GameUserLoginRequest; only the
        // helper call gameUserReg makes this a registration.
        GameUserRegRequest request = new GameUserRegRequest();
        request.setUsername(username);
        request.setPassword(MD5EncodeUtil.MD5Encode(password));
        request.setGameAppkey(appkey);
        request.setChannelCode(channelCode);
        request.setRegionCode(regionCode);
        Yodo1UserCenterHelper.getInstance().gameUserReg(request,
                new Yodo1RequestListener() {
                    @Override
                    public void onYodo1RequestComplete(
                            Yodo1SDKResponse responseObject) {
                        String resMsg = getResponseString(responseObject);
                        if (responseObject.isSuccess()) {
                            // A successful registration saves the token and uid exactly as a login
                            // does.
                            saveGameInfo(Yodo1OPSBuilder.getInstance().getGameAppKey(), Yodo1OPSBuilder.getInstance().getGameRegionCode(), resMsg);
                            if (callback != null) {
                                callback.onResult(Yodo1ResultConst.ResultType.Regist, Yodo1ResultConst.ResultCode.Success, resMsg);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(Yodo1ResultConst.ResultType.Regist, Yodo1ResultConst.ResultCode.Failed, resMsg);
                            }
                        }
                    }
                });
    }

    /**
     * Takes the app key and channel code from Yodo1OPSBuilder rather than from arguments; the
     * request carries no region code.
     */
    public void userCenterGetGameUpdate(Activity activity, final Yodo1ResultCallback callback) {
        GameUpdateRequest request = new GameUpdateRequest();
        request.setGameAppkey(Yodo1OPSBuilder.getInstance().getGameAppKey());
        request.setChannelCode(Yodo1OPSBuilder.getInstance().getGamePublishChannelCode());
        Yodo1UserCenterHelper.getInstance()
                .getApplicationUpdate(request,
                        new Yodo1RequestListener() {
                            @Override
                            public void onYodo1RequestComplete(
                                    Yodo1SDKResponse responseObject) {
                                String resMsg = getResponseString(responseObject);
                                if (responseObject.isSuccess()) {
                                    if (callback != null) {
                                        callback.onResult(Yodo1ResultConst.ResultType.UpdateInfo, Yodo1ResultConst.ResultCode.Success, resMsg);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onResult(Yodo1ResultConst.ResultType.UpdateInfo, Yodo1ResultConst.ResultCode.Failed, resMsg);
                                    }
                                }
                            }
                        });
    }

    /**
     * Turns the response's raw bytes into a UTF-8 string. It returns null for a null response, and
     * also when decoding throws, as it does when getRawData returns null.
     */
    private String getResponseString(Yodo1SDKResponse responseObject) {
        String resMsg = null;
        if (responseObject != null) {
            byte[] temp = responseObject.getRawData();
            System.out.println("temp ===== " + temp);
            try {
                resMsg = new String(temp, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resMsg;
    }

    /**
     * Fills userInfo from a reply shaped like data containing token, uid and extra. The token and
     * uid are always overwritten, while extra is itself a JSON string whose access_token and
     * third-party uid are copied only when non-empty, so earlier third-party values survive a
     * reply that lacks them.
     */
    private void saveGameInfo(String appKey, String regionCode, String msg) {
        // getToken and getUid each parse msg on their own and return null on any JSON problem, so
        // a malformed reply sets both values to null.
        userInfo.setUcToken(getToken(msg));
        userInfo.setUcId(getUid(msg));
        try {
            // optString returns an empty string for a missing key. A missing data member therefore
            // fails to parse on the next line and ends in the catch block, while a missing extra
            // stops at the check below.
            String data = new JSONObject(msg).optString("data");
            String extra = new JSONObject(data).optString("extra");
            if (extra == null || "".equals(extra)) {
                return;
            }
            JSONObject extrajson = new JSONObject(extra);
            String token = extrajson.optString("access_token");
            String uid = extrajson.optString("qihoo_uid");
            if (!TextUtils.isEmpty(token)) {
                userInfo.setThirdPartyToken(token);
            }
            if (!TextUtils.isEmpty(uid)) {
                userInfo.setThirdPartyUid(uid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads data.uid. getString throws when uid is missing, and the catch turns that into a null
     * result; a numeric uid comes back in its string form.
     */
    private String getUid(String msg) {
        String uid = null;
        if (msg != null) {
            try {
                JSONObject dataJson = new JSONObject(msg).getJSONObject("data");
                if (dataJson != null) {
                    uid = dataJson.getString("uid");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return uid;
    }

    /**
     * Uses the same lookup as getUid, applied to data.token.
     */
    private String getToken(String msg) {
        String token = null;
        if (msg != null) {
            try {
                JSONObject dataJson = new JSONObject(msg).getJSONObject("data");
                if (dataJson != null) {
                    token = dataJson.getString("token");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return token;
    }

    /**
     * Returns the data member as a string: empty when it is absent, and null when msg is null or
     * is not valid JSON.
     */
    private String getData(String msg) {
        String dataJson = null;
        if (msg != null) {
            try {
                dataJson = new JSONObject(msg).optString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dataJson;
    }
}
