/*
 * Reads the supportSmsPay and supportCommunity flags once from the channel config and serves them
 * from a singleton. The singleton is registered with YgInstanceManage, whose teardown clears it so
 * the next getInstance reads the config again.
 */
package com.drateno.sdk.game;

import android.content.Context;

import com.drateno.sdk.game.instance.manage.YgIinstanceManage;
import com.drateno.sdk.game.instance.manage.YgInstanceManage;

/**
 * Feature flags of the publish channel's basic config (supportSmsPay, supportCommunity); a missing
 * key reads as false.
 */
public class Yg1FeatureChecker implements YgIinstanceManage {
    private static Yg1FeatureChecker instance;

    private boolean isSupportSmsPay;
    private boolean isSupportCommunity;

    /**
     * The context is used only on the first call; later calls return the cached instance whatever
     * context they pass.
     */
    public static Yg1FeatureChecker getInstance(Context context) {
        if (instance == null) {
            instance = new Yg1FeatureChecker(context);
            YgInstanceManage.getInstance().addManage(Yg1FeatureChecker.class.getName(), instance);
        }
        return instance;
    }

    private Yg1FeatureChecker(Context context) {
        // parseBoolean gives true only for "true" in any letter case; null, "yes" or "1" give
        // false.
        isSupportSmsPay = Boolean.parseBoolean(Drateno4GameUtils.getPropertiesContent(context, "supportSmsPay"));
        isSupportCommunity = Boolean.parseBoolean(Drateno4GameUtils.getPropertiesContent(context, "supportCommunity"));
    }

    public boolean isSupportSmsPay() {
        return isSupportSmsPay;
    }

    public boolean isSupportCommunity() {
        return isSupportCommunity;
    }

    @Override
    public void destroyInstance() {
        // Clearing the static field makes the next getInstance rebuild and re-register the
        // checker.
        instance = null;
    }
}
