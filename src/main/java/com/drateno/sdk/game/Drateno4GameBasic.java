/*
 * Process-wide facade that forwards activity lifecycle events, exit, share and music queries to
 * the current channel's basic adapter obtained from YgChannelAdapterFactory, and also to the
 * analytics manager and the attach utilities. The singleton registers itself with YgInstanceManage
 * on creation, so a global teardown clears it along with the other managed singletons. After
 * destroy or destroyInstance, the next getInstance builds a fresh object with a new handler and
 * music helper; the remembered activity and main activity name are lost. Exiting asks the channel
 * adapter first and falls back to a default confirm dialog.
 */
package com.drateno.sdk.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lorbeto.share.utils.PropertiesUtils;
import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.sdk.game.analytics.Yodo1AnalyticsManager;
import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;
import com.drateno.sdk.game.instance.manage.YgIinstanceManage;
import com.drateno.sdk.game.instance.manage.YgInstanceManage;

public class Drateno4GameBasic implements YgIinstanceManage {
    private static String TAG = Drateno4GameBasic.class.getSimpleName();
    public static boolean isShowSpecificChannelLogo = false;// 是否显示指定的渠道的Logo
    private static Drateno4GameBasic instance;

    /**
     * On first use it creates the instance and registers it under the class name, so
     * YgInstanceManage can null it later through destroyInstance.
     */
    public static Drateno4GameBasic getInstance() {
        if (instance == null) {
            instance = new Drateno4GameBasic();
            YgInstanceManage.getInstance().addManage(Drateno4GameBasic.class.getName(), instance);
        }
        return instance;
    }

    /**
     * True from a destroy until the next getInstance call recreates the singleton.
     */
    protected static boolean isDestroyed() {
        return instance == null;
    }

    /**
     * Set on each resume through onResumeBefore and not cleared on pause, so it holds the most
     * recently resumed activity.
     */
    private Activity currentActivity;
    private String mMainActivityName;
    private YgStartMusicUtil mStartMusicUtil = new YgStartMusicUtil();
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it.
     */
    private Handler mMainHandler;

    private Drateno4GameBasic() {
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public Handler getMainHandler() {
        return mMainHandler;
    }

    public Context getContext() {
        return Drateno4GameApplication.getContext();
    }

    public void setMainActivityName(String mainActivityName) {
        mMainActivityName = mainActivityName;
    }

    public String getMainActivityName() {
        return mMainActivityName;
    }

    /**
     * 用户退出
     */
    public void destroy(Activity activity) {
        // Teardown order: analytics first, then the channel adapters, then every managed singleton
        // (this one included), and finally the static reference.
        Yodo1AnalyticsManager.getInstance().onDestory(activity);
        YgChannelAdapterFactory.getInstance().destroyChannel(activity);
        YgInstanceManage.getInstance().destroyInstance();
        instance = null;
    }

    /**
     * 用户进入
     */
    public void onResume(Activity activity) {

        // Analytics is initialised with the application context on every resume, before the
        // channel and attach resume handlers run.
        Yodo1AnalyticsManager.getInstance().initWithAnalytics(activity.getApplicationContext());
        Yodo1AnalyticsManager.getInstance().onResume(activity);

        onResumeBefore(activity);

    }

    /**
     * Records the current activity before the adapter lookup, so getCurrentActivity is updated
     * even when no basic adapter exists.
     */
    public void onResumeBefore(Activity activity) {
        currentActivity = activity;

        YgBasicAdapterBase basicAdapter = YgChannelAdapterFactory.getInstance().getBasicAdapter(activity);

        if (basicAdapter != null) {
            basicAdapter.onResume(activity);
        } else {
            Log.i(TAG, "basicAdapter is null");
        }

        Drateno4AttachUtils.onResume(activity);
    }


    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 用户离开
     */
    public void onPause(Activity activity) {
        Yodo1AnalyticsManager.getInstance().onPause(activity);
        // After SDK teardown the channel adapter is not paused, but analytics and attach pause
        // still run.
        if (!YgInstanceManage.isSdkDestroyed) {
            YgBasicAdapterBase basicAdapter = YgChannelAdapterFactory.getInstance().getBasicAdapter(activity);
            if (basicAdapter != null) {
                basicAdapter.onPause(activity);
            }
        }
        Drateno4AttachUtils.onPause(activity);
    }

    public void onStart(Activity activity) {
        Drateno4AttachUtils.onStart(activity);
    }

    public void onRestart(Activity activity) {
        Drateno4AttachUtils.onRestart(activity);
    }

    public void onNewIntent(Intent intent, Activity activity) {
        Drateno4AttachUtils.onNewIntent(intent, activity);
    }

    public void onStop(Activity activity) {
        Drateno4AttachUtils.onStop(activity);
    }

    /**
     * 游戏退出回调
     */
    public interface Drateno4GameExitListener {
        void onGameExit(boolean canExit);
    }

    // ///////////////////////////退出////////////////
    public void exitGame(final Activity activity, final Drateno4GameExitListener listener) {
        // The whole exit flow runs on the UI thread because both the channel adapter and the
        // fallback dialog may show UI.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YgBasicAdapterBase basicAdapter = YgChannelAdapterFactory.getInstance().getBasicAdapter(activity);
                // The wrapper destroys the SDK only when exit is confirmed, then forwards the
                // result to the caller's listener, which may be null.
                Drateno4GameExitListener exitListener = new Drateno4GameExitListener() {
                    @Override
                    public void onGameExit(boolean canExit) {
                        if (canExit) {
                            destroy(activity);
                        }

                        if (listener != null) {
                            listener.onGameExit(canExit);
                        }
                    }
                };
                // 首先调用当前渠道,看渠道是否处理 退出游戏逻辑
                if (basicAdapter != null) {

                    // A true return means the channel did not handle exit itself, so the default
                    // confirm dialog is shown, with the same wrapped listener.
                    if (basicAdapter.exitGame(activity, exitListener)) {
                        Log.i("<><><><><>", "当前渠道 exitGame为 null");
                        // Custom texts are null here, so the dialog uses the default title and
                        // message.
                        GameExitUtil.showExitConfirm(activity, null, null, exitListener);
                    }
                } else {
                    Log.i("<><><><><>", "获取当前渠道为 null");
                    GameExitUtil.showExitConfirm(activity, null, null, exitListener);
                }
            }
        });
    }


    public void share(Context context, Uri filePath) {
        YgBasicAdapterBase basicAdapter = YgChannelAdapterFactory.getInstance().getBasicAdapter(context);
        if (basicAdapter != null) {
            basicAdapter.share(context, filePath);
        }
    }

    public void setMusicAvailability(boolean flag) {
        mStartMusicUtil.setMusicAvailability(flag);
    }

    public boolean isMusicAvailable(Activity activity) {
        // Returns false when no basic adapter matches the context.
        YgBasicAdapterBase basicAdapter = YgChannelAdapterFactory.getInstance().getBasicAdapter(activity);
        return basicAdapter != null && basicAdapter.isMusic();
    }

    @Deprecated
    public String getChannelName(Context context) {
        // Same result as getPayChannelName.
        return getPayChannelName(context);
    }

    public String getPayChannelName(Context context) {
        return YgChannelAdapterFactory.getInstance().getMatchPayChannelName(context);
    }

    public String getPublishChannelName(Context context) {
        return PropertiesUtils.getPublishChannelName(context);
    }

    public YgBasicAdapterBase getCurBasicAdapter(Context context) {
        return YgChannelAdapterFactory.getInstance().getBasicAdapter(context);
    }

    @Override
    public void destroyInstance() {
        instance = null;
    }

    /**
     * Builds a two-button exit confirmation whose result goes to a Drateno4GameExitListener: true
     * for the positive button, false for the negative button or a cancel.
     */
    public static class GameExitUtil {
        private static final String EXIT_GAME_TITLE_TEXT_DEFAULT = "游戏退出";
        private static final String EXIT_GAME_MESSAGE_TEXT_DEFAULT = "你确定退出游戏吗？";
        private static final String EXIT_GAME_POSITIVE_BUTTON_TEXT_DEFAULT = "退出";
        private static final String EXIT_GAME_NEGATIVE_BUTTON_TEXT_DEFAULT = "返回";

        public static void showExitConfirm(Activity activity, String exitTitle, String exitMessage, final Drateno4GameExitListener listener) {
            AlertDialog.Builder mExitDialogBuilder = new AlertDialog.Builder(activity);

            // Custom text wins if either string is non-empty, and both are then passed as given;
            // for example, title "Quit" with a null message shows a title and no message.
            if ((exitTitle != null && exitTitle.length() != 0) || (exitMessage != null && exitMessage.length() != 0)) {
                mExitDialogBuilder.setTitle(exitTitle);
                mExitDialogBuilder.setMessage(exitMessage);
            } else {
                mExitDialogBuilder.setTitle(EXIT_GAME_TITLE_TEXT_DEFAULT);
                mExitDialogBuilder.setMessage(EXIT_GAME_MESSAGE_TEXT_DEFAULT);
            }

            // Button labels always use the defaults, even when a custom title or message is given.
            mExitDialogBuilder.setPositiveButton(EXIT_GAME_POSITIVE_BUTTON_TEXT_DEFAULT,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onGameExit(true);
                            }
                        }
                    });

            mExitDialogBuilder.setNegativeButton(EXIT_GAME_NEGATIVE_BUTTON_TEXT_DEFAULT,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onGameExit(false);
                            }
                        }
                    });

            // Dismissing with back or outside the dialog counts as "stay", the same as the
            // negative button.
            mExitDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dlg) {
                    if (listener != null) {
                        listener.onGameExit(false);
                    }
                }
            });

            // Must be called on the UI thread; exitGame ensures this by wrapping the call in
            // runOnUiThread.
            mExitDialogBuilder.show();
        }
    }
}
