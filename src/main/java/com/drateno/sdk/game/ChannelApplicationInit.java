/*
 * Reads a raw properties resource at application start, picks one or more channel names from it,
 * and for each name loads a matching channel adapter class by reflection and calls its
 * application-level init. A single "payChannelName" entry takes priority over the comma-separated
 * "usePayChannels" list. Once channel init is done, the attach utilities get their own application
 * init.
 */
package com.drateno.sdk.game;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.lorbeto.share.android.utils.RR;
import com.lorbeto.share.utils.StringUtils;
import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.sdk.game.channel.YgChannelAdapterBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ChannelApplicationInit {

    private static String TAG = ChannelApplicationInit.class.getSimpleName();

    /**
     * Channel adapters are initialised before the attach utilities, so attach init runs after
     * every configured channel has had its applicationInit call.
     */
    public static void channelApplicationInit(Context context, Application application) {
        initChannel(context, application);
        initAttachChannel(context, application);
    }

    /**
     * application 初始化所有的渠道
     */
    private static void initChannel(Context context, Application application) {
        // 读取 配置文件的信息
        Properties properties = new Properties();
        InputStream inputStream = null;
        // Only IOException is caught here; if loading fails, properties stays empty and the code
        // below falls through to the list branch.
        try {
            inputStream = context.getResources().openRawResource(RR.raw(context, "drateno_4_game_common_config"));
            properties.load(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 获取 支付渠道
        String payChannelName = properties.getProperty("payChannelName");
        // When this key is present, usePayChannels is ignored entirely, even if it is also set.
        if (payChannelName != null) { // 配置的就是单渠道
            initOneChannel(context, payChannelName, application);
        } else { // 配置的多渠道
            // With no list configured, the default "" still splits into one empty name, so the
            // loop runs once with "" and that lookup just logs and is skipped.
            String useChannelNames = properties.getProperty("usePayChannels", "");
            if (useChannelNames == null) {
                return;
            }
            // Names are not trimmed, so "alipay, wechat" yields "alipay" and " wechat", the second
            // with its leading space kept in the class name.
            String[] channels = useChannelNames.split(",");
            for (String channelName : channels) {
                initOneChannel(context, channelName, application);
            }
        }
    }

    /**
     * application 初始化一个渠道
     */
    private static void initOneChannel(Context context, String payName, Application application) {
        // A null adapter means no matching class could be built; that channel is skipped and the
        // remaining channels still initialise.
        YgChannelAdapterBase adapter = newChannelInstance(payName);
        if (adapter != null) {
            adapter.applicationInit(context, application);
        }
    }

    private static YgChannelAdapterBase newChannelInstance(String payName) {
        // 获取 支付渠道对象
        String className = getFullClassName(payName);
        YgChannelAdapterBase adapter = null;
        try {
            // The class must exist, have an accessible no-arg constructor and extend
            // YgChannelAdapterBase; any failure, including a ClassCastException, is caught below
            // and yields null.
            Class<?> clazz = Class.forName(className);
            adapter = (YgChannelAdapterBase) clazz.newInstance();
        } catch (Exception e) {
            Log.w(TAG, "pkgname has not sdk");
        }
        return adapter;
    }

    private static String getFullClassName(String payName) {
        // The channel name is passed through StringUtils.firstCharToUpper and appended, so if that
        // upper-cases the first letter, "alipay" resolves to
        // com.drateno.sdk.game.channel.YgChannelAdapterAlipay.
        return "com.drateno.sdk.game.channel.YgChannelAdapter" + StringUtils.firstCharToUpper(payName);
    }


    private static void initAttachChannel(Context context, Application application) {
        Drateno4AttachUtils.initAttachApplication(context, application);
    }
}
