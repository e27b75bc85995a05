/*
 * Adapter for the dcLoader Utils SDK. It forwards onResume and onPause to Utils after the base
 * no-ops and reports music as off.
 */
package com.drateno.sdk.game.basic;

import android.app.Activity;
import android.content.Context;

import com.unicom.dcLoader.Utils;

import java.util.Properties;

public class YgBasicAdapterUnicom extends YgBasicAdapterBase {
    /**
     * Empty, and not part of YgIBasicAdapter.
     */
    public void applicationInit(Context context) {
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Utils.getInstances().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Utils.getInstances().onPause(activity);
    }

    @Override
    public boolean isMusic() {
        return false;
    }

    @Override
    protected void initOtherConfigInfo(Properties props) {

    }

}
