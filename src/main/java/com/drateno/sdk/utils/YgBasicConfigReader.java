/*
 * Reads game SDK settings from app raw resources and caches them in static fields for the life of
 * the process. The common properties config supplies comma-separated lists of attached and
 * analytics SDK names, and a third-party pay XML file is converted to a JSON tree. The pay file is
 * chosen by which known channel the attached list contains first. So isContain's cache feeds
 * getConfigFileName, which feeds getThirdPayConfig and getProductInfo.
 */
package com.drateno.sdk.utils;

import android.content.Context;
import android.util.Log;

import com.lorbeto.share.android.utils.RR;
import com.drateno.android.core.utils.YLog;
import com.lorbeto.share.utils.PropertiesUtils;
import com.lorbeto.share.utils.Xml2Json;

import java.util.ArrayList;
import java.util.Properties;

import org.json.JSONObject;

public class YgBasicConfigReader {

    private static ArrayList<String> allAnalyticsChannels = null;
    private static JSONObject mThirdPayConfig = null;


    /**
     * 附加SDK列表ArrayList
     */
    private static ArrayList<String> allAttachChannels = null;

    /**
     * 判断是否存在某个附加channel
     */
    public static boolean isContain(Context activity, String channel) {
        // The list is created before the file is read. So when the config is missing, this call
        // returns false and every later call finds an empty cached list and returns false without
        // retrying.
        if (null == allAttachChannels) {
            allAttachChannels = new ArrayList<String>();
            Properties properties = PropertiesUtils.getPropertiesFromRaw(activity,
                    RR.raw(activity, "drateno_4_game_common_config"));
            if (null == properties) {
                Log.e("TRACE", "can't find file drateno_4_game_common_config");
                return false;
            }

            String str = properties.getProperty("useAttachSdks", "");
            // An empty value still splits into one empty entry, and spaces are kept: "a, b" stores
            // "a" and " b", so isContain for "b" is false.
            String[] sdks = str.split(",");

            if (sdks.length > 0) {
                for (String sdk : sdks) {
                    allAttachChannels.add(sdk);
                    Log.i("YgBasicConfigReader", "YgBasicConfigReader.isContain---sdk====" + sdk);
                }
            }
        }

        return allAttachChannels.contains(channel);
    }

    public static boolean isAnalyticsChannelImport(Context activity, String channel) {
        // Same caching and splitting rules as isContain, applied to useAnalyticsSdks.
        if (null == allAnalyticsChannels) {
            allAnalyticsChannels = new ArrayList<String>();
            Properties properties = PropertiesUtils.getPropertiesFromRaw(activity,
                    RR.raw(activity, "drateno_4_game_common_config"));
            if (null == properties) {
                Log.e("TRACE", "can't find file drateno_4_game_common_config");

                return false;
            }

            String str = properties.getProperty("useAnalyticsSdks", "");
            String[] sdks = str.split(",");

            if (sdks.length > 0) {
                for (String sdk : sdks) {
                    allAnalyticsChannels.add(sdk);
                }
            }
        }

        return allAnalyticsChannels.contains(channel);
    }

    /**
     * 获取指定商品的信息
     *
     * @param productId 商品id
     */
    public static JSONObject getProductInfo(Context context, String productId) {
        JSONObject jo = null;
        JSONObject config = getThirdPayConfig(context);
        if (config != null) {
            // Products are top-level keys of the converted pay config. The result is null both
            // when the config is missing and when the id is absent.
            jo = config.optJSONObject(productId);
            if (jo == null) {
                YLog.e("TRACE", productId + " not exit");
            }
        }

        return jo;
    }

    /**
     * 获取规则配置文件Json
     *
     * @param context 上下文
     */
    public static JSONObject getThirdPayConfig(Context context) {
        // The name is worked out on every call but used only while no config has been loaded.
        String configFileName = getConfigFileName(context);
        if (mThirdPayConfig == null) {
            mThirdPayConfig = Xml2Json.getJsonFromXml(context, RR.raw(context, configFileName));
            // A failed conversion leaves the field null, so the next call tries to load again.
            if (mThirdPayConfig == null) {
                YLog.e("TRACE", "getSmsPayConfig is null");
            }
        }

        return mThirdPayConfig;
    }

    private static String getConfigFileName(Context context) {
        String name = "";
        // Checked in this order, so when several of these are attached the earliest wins; for
        // example, xiaomi and yyb gives xiaomi. With none of them, nothing is appended to the base
        // name.
        if (YgBasicConfigReader.isContain(context, "anzhi")) {
            name = "anzhi";
        } else if (YgBasicConfigReader.isContain(context, "duoku")) {
            name = "duoku";
        } else if (YgBasicConfigReader.isContain(context, "xiaomi")) {
            name = "xiaomi";
        } else if (YgBasicConfigReader.isContain(context, "wechat")) {
            name = "wechat";
        } else if (YgBasicConfigReader.isContain(context, "lenovo")) {
            name = "lenovo";
        } else if (YgBasicConfigReader.isContain(context, "yyb")) {
            name = "yyb";
        }

        Log.i("TRACE", "configFileName:drateno_4_game_thirdpay_config_" + name);
        return "drateno_4_game_thirdpay_config_" + name;
    }

}
