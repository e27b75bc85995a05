package com.drateno.sdk.game.basic;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import cn.cmgame.billing.api.GameInterface;

import com.lorbeto.share.android.utils.YoSharedPreferences;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;

/**
 * Adapter for the GameInterface billing SDK. The SDK is started once, on the first onResume, and
 * only when SMS pay is supported. exitGame shows the SDK's exit dialog only for the specific pay
 * channel with SMS pay supported, and returns its result through the listener. isMusic prefers a
 * stored preference, and share passes screenshots to the SDK.
 */
public class YgBasicAdapterCMCC extends YgBasicAdapterBase {
    private static final String TAG = "YgBasicAdapterCMCC";
    /**
     * Set on the first onResume even when initializeApp is skipped, so a later resume never tries
     * again.
     */
    private boolean isInited;
    private long initStartTime = 0;
    @Override
    public void init(Context activity) {
        super.init(activity);
    }

    @Override
    public void destroy(Activity activity) {
        super.destroy(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        if (!isInited) {
            isInited = true;
            if (activity != null && this.isSupportSmsPay()) {
                GameInterface.initializeApp(activity);
            }
        }
    }

    @Override
    public boolean isIniting() {
        // Busy only for 2000 ms after a positive initStartTime; e.g. start at 10,000 ms: a call at
        // 11,500 gives true, one at 12,000 gives false.
        if (initStartTime > 0 && (System.currentTimeMillis() - initStartTime)< 2000){
            return true;
        }
        return false;
    }

    @Override
    public boolean exitGame(Activity activity, final Drateno4GameBasic.Drateno4GameExitListener listener) {
        if (!YgChannelAdapterFactory.getInstance().isSpecificPayChannelId() || !isSupportSmsPay()) {
            return true;// 不支持短代时直接退出游戏
        }

        GameInterface.exit(activity, new GameInterface.GameExitCallback() {
            public void onConfirmExit() {
                YgBasicAdapterCMCC.this.onGameConfirmExit(listener);
            }

            public void onCancelExit() {
                YgBasicAdapterCMCC.this.onGameCancelExit(listener);
            }
        });
        // False means the exit choice will come later through the listener, not from this return
        // value.
        return false;
    }

    @Override
    public boolean isMusic() {
        boolean isMusic;
        String isSetMusic = YoSharedPreferences.getSharedPre(
                Drateno4GameBasic.getInstance().getContext(), "Drateno_4_game_Music",
                "isSetMusic", "false");
        // Until "isSetMusic" holds "true", the SDK's setting decides; after that the stored
        // "isMusicAvailable" decides, and any value other than "true" counts as false.
        if (!Boolean.parseBoolean(isSetMusic)) {
            isMusic = GameInterface.isMusicEnabled();
        } else {
            String isMusicAvailable = YoSharedPreferences.getSharedPre(
                    Drateno4GameBasic.getInstance().getContext(),
                    "Drateno_4_game_Music", "isMusicAvailable", "false");
            isMusic = Boolean.parseBoolean(isMusicAvailable);
        }
        return isMusic;
    }

    @Override
    public void share(Context activity, Uri screenshot) {
        GameInterface.doScreenShotShare(activity, screenshot);
    }
}
