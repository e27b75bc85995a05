/*
 * Base adapter for the basic game features, with no-op lifecycle, share and exit methods that
 * subclasses override. init reads the SMS-pay and community flags from Yg1FeatureChecker, then
 * loads a properties file named after the publish channel to get the main class name and the exit
 * dialog text. Subclasses can read extra keys through initOtherConfigInfo. onGameConfirmExit and
 * onGameCancelExit turn an SDK's exit callbacks into listener calls with true or false. The
 * feature flags stay false until init has run.
 */
package com.drateno.sdk.game.basic;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.lorbeto.share.android.utils.RR;
import com.drateno.android.core.utils.YLog;
import com.lorbeto.share.utils.PropertiesUtils;
import com.drateno.sdk.game.Yg1FeatureChecker;
import com.drateno.sdk.game.Drateno4GameBasic;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

public abstract class YgBasicAdapterBase implements YgIBasicAdapter {

    /**
     * A channel's config name is this prefix followed by the publish channel name.
     */
    public static final String BASIC_CONFIG_FILE_NAME_PREFIX = "drateno_4_game_basic_config_";

    private static final String TAG = "YgBasicAdapterBase";

    private static final String EXIT_GAME_TITLE_KEY = "exitTitle";
    private static final String EXIT_GAME_MESSAGE_KEY = "exitMessage";

    /**
     * Stays false unless a subclass sets it; the base isIniting() returns it as it is.
     */
    protected boolean isIniting = false;

    /**
     * Both stay false until init or initFeatureChecker runs.
     */
    private boolean isSupportSmsPay;
    private boolean isSupportCommunity;
    protected String mConfigFileName;
    protected String mMainClassName;
    protected String mExitTitle;
    protected String mExitMessage;

    @Override
    public void init(Context activity) {
        // initFeatureChecker repeats this read, so a subclass override of it gets the final word.
        Yg1FeatureChecker featureChecker = Yg1FeatureChecker.getInstance(activity);
        isSupportSmsPay = featureChecker.isSupportSmsPay();
        isSupportCommunity = featureChecker.isSupportCommunity();
        initFeatureChecker(activity);
        initExitText(activity);
    }

    protected void initFeatureChecker(Context activity) {
        Yg1FeatureChecker featureChecker = Yg1FeatureChecker.getInstance(activity);
        isSupportSmsPay = featureChecker.isSupportSmsPay();
        isSupportCommunity = featureChecker.isSupportCommunity();
    }

    protected void initExitText(Context activity) {
        // The name is the prefix plus the publish channel name, for example
        // drateno_4_game_basic_config_ plus the channel.
        mConfigFileName = YgBasicAdapterBase.BASIC_CONFIG_FILE_NAME_PREFIX + PropertiesUtils.getPublishChannelName(activity);
        int resConfigProp = RR.raw(activity, mConfigFileName);
        // A null result takes the else branch, so mMainClassName, mExitTitle and mExitMessage stay
        // null.
        Properties props = PropertiesUtils.getPropertiesFromRaw(activity, resConfigProp);
        if (props != null) {
            try {
                mMainClassName = props.getProperty("mainClassName");
                // The "" defaults keep getBytes from running on null when a key is missing.
                String exitTitle = props.getProperty(EXIT_GAME_TITLE_KEY, "");
                String exitMessage = props.getProperty(EXIT_GAME_MESSAGE_KEY, "");

                // properties are read as ISO-8859-1, re-decode them as UTF-8
                mExitTitle = new String(exitTitle.getBytes("ISO-8859-1"), "utf-8");
                mExitMessage = new String(exitMessage.getBytes("ISO-8859-1"), "utf-8");
                // Runs only after both texts are decoded; if decoding throws, subclasses never see
                // the properties.
                initOtherConfigInfo(props);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            YLog.w(TAG, "config file " + mConfigFileName + " not find, use default value ");
        }
    }


    /**
     * Hook for subclasses to read extra keys; it does nothing by default.
     */
    protected void initOtherConfigInfo(Properties props) {

    }

    protected boolean isSupportSmsPay() {
        return isSupportSmsPay;
    }

    protected boolean isSupportCommunity() {
        return isSupportCommunity;
    }

    /**
     * A null listener is ignored, so the exit result is dropped.
     */
    protected void onGameConfirmExit(Drateno4GameBasic.Drateno4GameExitListener listener) {
        if (listener != null) {
            listener.onGameExit(true);
        }
    }

    protected void onGameCancelExit(Drateno4GameBasic.Drateno4GameExitListener listener) {
        if (listener != null) {
            listener.onGameExit(false);
        }
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void destroy(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    /**
     * Returning true tells the caller no exit dialog is shown; subclasses return false when an SDK
     * dialog will report the choice to the listener later.
     */
    @Override
    public boolean exitGame(Activity activity, Drateno4GameBasic.Drateno4GameExitListener listener) {
        return true;
    }

    @Override
    public void share(Context activity, Uri screenshot) {
    }

    public boolean isIniting() {
        return isIniting;
    }

}
