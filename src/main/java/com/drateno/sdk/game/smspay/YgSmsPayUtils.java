/*
 * Decides whether a one-off SMS product counts as bought by combining a local flag stored in the
 * "sms_is_paid" preferences group, the product's config entry and the current channel's SMS pay
 * adapter. Products whose config marks them as repeatable are never reported paid and never
 * recorded.
 */
package com.drateno.sdk.game.smspay;

import android.content.Context;

import com.lorbeto.share.android.utils.YoSharedPreferences;
import com.drateno.sdk.game.channel.YgChannelAdapterBase;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;

import org.json.JSONObject;

public class YgSmsPayUtils {
    /**
     * 判断指定的商品是否已经买过
     */
    public static boolean isPaid(Context context, String productId) {
        String result = YoSharedPreferences.getSharedPre(context, "sms_is_paid", productId, null);
        boolean isPaid = false;
        if (result != null && result.length() > 0 && "true".equals(result)) {
            isPaid = true;
        }

        JSONObject jsonObj = YgSmsPayAdapterBase.getProductInfo(productId);
        if (null != jsonObj) {
            boolean isRepeated = jsonObj.optBoolean(YgSmsPayAdapterBase.getProductIsRepeatedKey());
            if (isRepeated) {
                isPaid = false;
            } else {
                // The local flag only skips the channel query; without it, the current channel's
                // SMS pay adapter is asked.
                if (!isPaid) {
                    YgChannelAdapterBase adapter = YgChannelAdapterFactory.getInstance().getCurChannelAdapter(context);
                    isPaid = adapter.getSmsPayAdapter(context).isPaid(context, productId);
                }
            }
        } else {
            // An id with no config entry reports unpaid even when the local flag is set.
            System.err.println("product info not found.");
            isPaid = false;
        }

        return isPaid;
    }

    /**
     * 设置指定的商品已经买过
     */
    public static void setPaid(Context context, String productId) {
        JSONObject jsonObj = YgSmsPayAdapterBase.getProductInfo(productId);
        // Unlike isPaid, an id with no config entry is still recorded.
        if (null != jsonObj) {
            boolean isRepeated = jsonObj.optBoolean(YgSmsPayAdapterBase.getProductIsRepeatedKey());
            if (isRepeated) {
                return;
            }
        }

        YoSharedPreferences.setSharedPre(context, "sms_is_paid", productId, "true");
    }
}
