package com.drateno.sdk.game.basic;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;

/**
 * Adapter for the EgamePay SDK. EgamePay.init runs once, on resume of the configured main
 * activity, or on the first resume when no main activity name is set. That only happens when SMS
 * pay is supported. exitGame uses the SDK's exit dialog for the specific pay channel.
 */
public class YgBasicAdapterTelecom extends YgBasicAdapterBase {
    private static final String TAG = "YgBasicAdapterTELECOM";
    /**
     * Set before the support check, so when SMS pay is unsupported EgamePay.init is never called,
     * even on later resumes.
     */
    private boolean isInited;

    @Override
    public void init(Context activity) {
        super.init(activity);

    }

    private void singleInit(Activity activity) {
        if (!isInited) {
            isInited = true;
            if (isSupportSmsPay()) {
                // 电信支付sdk初始化
                EgamePay.init(activity);
                Log.i("TRACE", "电信sdk初始化成功");
            }

        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        String mainclassName = Drateno4GameBasic.getInstance().getMainActivityName();
        Log.i("TRACE", "判断是否需要初始化电信sdk");
        // A null or empty name lets any resumed activity, including a null one, trigger the
        // one-time init.
        if (mainclassName != null && mainclassName.length() != 0) {
            if (activity != null && activity.getClass().getName().equals(mainclassName)) {
                singleInit(activity);
            }
        } else {

            singleInit(activity);
        }

    }

    @Override
    public void destroy(Activity activity) {
        super.destroy(activity);
    }

    @Override
    public boolean isMusic() {
        return false;
    }

    @Override
    public boolean exitGame(Activity activity, final Drateno4GameBasic.Drateno4GameExitListener listener) {
        // Unlike the CMCC adapter, this does not check isSupportSmsPay; only the channel decides.
        if (!YgChannelAdapterFactory.getInstance().isSpecificPayChannelId()) {
            return true;
        }
        // 调用退出接口
        EgamePay.exit(activity, new EgameExitListener() {

            @Override
            public void exit() {
                // 游戏退出
                YgBasicAdapterTelecom.this.onGameConfirmExit(listener);
            }

            @Override
            public void cancel() {
                // 取消退出
                YgBasicAdapterTelecom.this.onGameCancelExit(listener);
            }
        });
        // The listener receives the user's choice when the SDK calls exit() or cancel().
        return false;
    }

    @Override
    public void share(Context activity, Uri screenshot) {

    }
}
