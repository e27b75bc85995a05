/*
 * Application subclass that keeps a process-wide static Context, reads a boolean analytics flag
 * from the base config resource, and then starts channel initialisation. A host app that has its
 * own Application can call init directly instead of extending this class. getContext serves that
 * stored context to the rest of the SDK.
 */
package com.drateno.sdk.game;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.lorbeto.share.android.utils.RR;
import com.drateno.android.core.utils.YLog;
import com.lorbeto.share.utils.PropertiesUtils;

import java.util.Properties;

public class Drateno4GameApplication extends Application {
    private static final String TAG = "Yodo14GameApplicaton";
    private static Context mContext = null;
    private static boolean isSupportUmeng = true;

    @Override
    public void onCreate() {
        super.onCreate();
        YLog.i(TAG, "Drateno4GameApplicaton onCreate");
        mContext = this;
        Log.i("TRACE", "--------------init application-----------------");
        init(this);
    }

    /**
     * If application is null, the previous mContext is kept, and channel init still runs with that
     * context and a null application.
     */
    public static void init(Application application) {
        if (application == null) {
            YLog.e("CMCC", "Drateno4GameApplicaton init fail,application can't be null ");
        } else {
            mContext = application;
        }
        // 读取 配置文件的信息
        getUmengConfig();
        ChannelApplicationInit.channelApplicationInit(mContext, application);
    }

    public static Context getContext() {
        if (mContext == null) {
            // Only logs; callers still receive null and must handle it.
            YLog.e("CMCC", "context is null,Please call init method in your application ");
        }
        return mContext;
    }

    public static boolean isSupportUmeng() {
        return isSupportUmeng;
    }

    /**
     * Only the exact string "false" turns the flag off; a missing file, a missing key or any other
     * value leaves it true. Nothing sets it back to true, so once false it stays false for the
     * process.
     */
    private static void getUmengConfig() {
        Properties properties = PropertiesUtils.getPropertiesFromRaw(mContext, RR.raw(mContext, PropertiesUtils.getBaseConfigFileName(mContext)));
        if (properties != null) {
            String supportUmeng = properties.getProperty("supportUmeng");
            if (supportUmeng != null) {
                if (supportUmeng.equals("false")) {
                    isSupportUmeng = false;
                }
            }
        }
    }
}
