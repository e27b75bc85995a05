/*
 * Returns an online config parameter from the Umeng analytics wrapper, but only when "Umeng"
 * appears in the analytics SDK list from YgBasicConfigReader; otherwise it returns null.
 */
package com.drateno.sdk.utils;

import android.content.Context;

import com.drateno.sdk.game.analytics.Yodo1AnalyticsForUM;

public class YgGameUtilsChannel {

    /**
     * 友盟统计渠道名
     */
    private final static String CONFIG_KEY_PUBLISH_DMP_IMPORT_UMENG = "Umeng";

    /**
     * 获取友盟配置参数
     */
    public static String getAnalyticsOnlineConfig(Context context, String key) {
        String retVal = null;
        boolean isImportUmeng = YgBasicConfigReader.isAnalyticsChannelImport(context, CONFIG_KEY_PUBLISH_DMP_IMPORT_UMENG);
        if (isImportUmeng) {
            retVal = Yodo1AnalyticsForUM.getConfigParam(context, key);
        }

        return retVal;
    }
}
