/*
 * Routes the host game's lifecycle events and feature calls to third-party channel adapters,
 * turning each adapter on only when YgBasicConfigReader.isContain finds its key for the given
 * context. Lifecycle hooks fan out to every configured adapter in a fixed order, so several
 * channels can react to one event. exitGame and thirdPay instead walk a priority chain and use
 * only the first match. The Qihoo (360) helpers, the ads360 interstitial and setTagsAndAlias skip
 * the config check and call their adapters directly. Adapters are reached through their own
 * getInstance singletons, and this class keeps no state between calls.
 */
package com.drateno.attach.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.drateno.android.core.utils.YLog;
import com.drateno.attach.channel.YgAttachChannelAdapterAds360;
import com.drateno.attach.channel.YgAttachChannelAdapterAnzhi;
import com.drateno.attach.channel.YgAttachChannelAdapterDuoku;
import com.drateno.attach.channel.YgAttachChannelAdapterGDT;
import com.drateno.attach.channel.YgAttachChannelAdapterLenovo;
import com.drateno.attach.channel.YgAttachChannelAdapterQihoo;
import com.drateno.attach.channel.YgAttachChannelAdapterShare;
import com.drateno.attach.channel.YgAttachChannelAdapterUmengmsg;
import com.drateno.attach.channel.YgAttachChannelAdapterWDJAD;
import com.drateno.attach.channel.YgAttachChannelAdapterWandoujiaCom;
import com.drateno.attach.channel.YgAttachChannelAdapterWechat;
import com.drateno.attach.channel.YgAttachChannelAdapterXiaomi;
import com.drateno.attach.channel.YgAttachChannelAdapterYYB;
import com.drateno.sdk.utils.YgBasicConfigReader;
import com.drateno.sdk.utils.YgGameUtilsChannel;
import com.drateno.sdk.utils.Yodo1ThirdPayListener;

import java.util.Set;

public class Yg4AttachUtils {
	/**
	 * Keys looked up with YgBasicConfigReader.isContain; a feature is active only if the
	 * configuration for the context contains its key.
	 */
	private static final String QIHOO = "qihoo";
	private static final String UMENGMSG = "ummsg";
	private static final String UMENG = "umeng";
	private static final String WDJCOM = "wdjcom";
	private static final String WDJAD = "wdjad";
	private static final String KTPLAY = "ktplay";
	private static final String KTLITE = "ktlite";
	private static final String YYB = "yyb";
	private static final String DK = "duoku";
	private static final String ANZHI = "anzhi";
	private static final String LENOVO = "lenovo";
	private static final String GDT = "gdt";
	private static final String WECHAT = "wechat";
	private static final String XIAOMI = "xiaomi";
	private static final String ADS360 = "ads360";
	private static final String ADS4399 = "ads4399";
	private static final String SHARE = "share";
	private static Yg4AttachUtils instance;

	/**
	 * Runs every matching init in turn: YYB, ads360, Qihoo, Umeng push, then Lenovo. A missing key
	 * skips only that adapter. Qihoo gets onCreate here and initqihoo again on each onResume.
	 */
	public static void onCreate(Activity activity) {
		if (YgBasicConfigReader.isContain(activity, YYB)) {
			YgAttachChannelAdapterYYB.getInstance().init(activity);
		}
		if (YgBasicConfigReader.isContain(activity, ADS360)) {
			YgAttachChannelAdapterAds360.getInstance().init(activity);
		}
		if (YgBasicConfigReader.isContain(activity, QIHOO)) {
			YgAttachChannelAdapterQihoo.getInstance().onCreate(activity);
		}
		if (YgBasicConfigReader.isContain(activity, UMENGMSG)) {
			YgAttachChannelAdapterUmengmsg.getinstance().init(activity);
		}
		if (YgBasicConfigReader.isContain(activity, LENOVO)) {
			YgAttachChannelAdapterLenovo.getInstance().init(activity);
		}
	}

	/**
	 * Called on every resume, so the wdjcom init and the Qihoo and wdjad setup run again each time
	 * the activity returns to the foreground, not just once.
	 */
	public static void onResume(Activity activity) {
		if (YgBasicConfigReader.isContain(activity, WDJCOM)) {
			YgAttachChannelAdapterWandoujiaCom.getInstance().init(activity);
		}
		if (YgBasicConfigReader.isContain(activity, QIHOO)) {
			YgAttachChannelAdapterQihoo.getInstance().initqihoo(activity);
		}
		if (YgBasicConfigReader.isContain(activity, WDJAD)) {
			YgAttachChannelAdapterWDJAD.getInstance().initWDJ(activity);
		}
		if (YgBasicConfigReader.isContain(activity, DK)) {
			YgAttachChannelAdapterDuoku.getInstance().onResume(activity);
		}
		if (YgBasicConfigReader.isContain(activity, ANZHI)) {
			YgAttachChannelAdapterAnzhi.getInstance().onResume(activity);
		}
		if (YgBasicConfigReader.isContain(activity, WECHAT)) {
			YgAttachChannelAdapterWechat.getInstance().onResume(activity);
		}
	}

	/**
	 * Application-level setup for wdjcom and Xiaomi; the config is read from context.
	 */
	public static void initAttachApplication(Context context, Application application) {
		if (YgBasicConfigReader.isContain(context, WDJCOM)) {
			YgAttachChannelAdapterWandoujiaCom.getInstance().initApplication(context);
		}
		if (YgBasicConfigReader.isContain(context, XIAOMI)) {
			YgAttachChannelAdapterXiaomi.getInstance().applicationInit(context);
		}
	}

	public static void onNewIntent(Intent intent, Activity activity) {

	}

	public static void onRestart(Activity activity) {

	}

	public static void onStart(Activity activity) {

	}

	/**
	 * Only wdjcom and Duoku receive pause; the other resumed adapters get no matching call.
	 */
	public static void onPause(Activity activity) {
		if (YgBasicConfigReader.isContain(activity, WDJCOM)) {
			YgAttachChannelAdapterWandoujiaCom.getInstance().onPause(activity);
		}
		if (YgBasicConfigReader.isContain(activity, DK)) {
			YgAttachChannelAdapterDuoku.getInstance().onPause(activity);
		}
	}

	public static void onStop(Activity activity) {

	}

	/**
	 * Teardown covers ads360, Qihoo and Duoku only; Anzhi and WeChat, which are resumed above, get
	 * no destroy call here.
	 */
	public static void onDestroy(Activity activity) {
		if (YgBasicConfigReader.isContain(activity, ADS360)) {
			YgAttachChannelAdapterAds360.getInstance().onDestroy(activity);
		}
		if (YgBasicConfigReader.isContain(activity, QIHOO)) {
			YgAttachChannelAdapterQihoo.getInstance().onDestroy(activity);
		}
		if (YgBasicConfigReader.isContain(activity, DK)) {
			YgAttachChannelAdapterDuoku.getInstance().onDestroy(activity);
		}
	}

	/**
	 * Starts the Lenovo welcome screen by class name and finishes the calling activity, so on true
	 * the caller's activity is already closing. The Lenovo activity must be declared by the app,
	 * or startActivity throws.
	 */
	public static boolean showChannelLogo(Activity activity) {
		if (YgBasicConfigReader.isContain(activity, LENOVO)) {
			Intent intent = new Intent();
			intent.setClassName(activity,
			        "com.lenovo.lsf.gamesdk.ui.WelcomeActivity");
			activity.startActivity(intent);
			activity.finish();
			return true;
		}
		return false;
	}

	/**
	 * First match wins. Duoku needs both its key and the ShowBaiduDuoku online switch: with duoku
	 * and lenovo configured and the switch set to off, the Duoku branch fails and Lenovo's exit
	 * runs. The Anzhi branch ignores activity. False means no channel exit flow was started.
	 */
	public static boolean exitGame(Activity activity) {
		if (YgBasicConfigReader.isContain(activity, DK)
		        && checkUmeng(activity, "ShowBaiduDuoku")) {
			YgAttachChannelAdapterDuoku.getInstance().exitGame(activity);
			return true;
		} else if (YgBasicConfigReader.isContain(activity, ANZHI)) {
			YgAttachChannelAdapterAnzhi.getInstance().doAnzhiSdkExitGame();
			return true;
		} else if (YgBasicConfigReader.isContain(activity, LENOVO)) {
			YgAttachChannelAdapterLenovo.getInstance().exitGame(activity);
			return true;
		}
		YLog.i("TRACE", "exitGame 没有掉出退出框");
		return false;
	}

	/**
	 * Pays through exactly one adapter, the first configured in the order Anzhi, Duoku, Xiaomi,
	 * WeChat, Lenovo, YYB. With xiaomi and yyb both configured, only Xiaomi is used. If none
	 * matches, nothing happens and callback is not called here.
	 */
	public static void thirdPay(Activity activity, String productId,
	        Yodo1ThirdPayListener callback) {
		if (YgBasicConfigReader.isContain(activity, ANZHI)) {
			YgAttachChannelAdapterAnzhi.getInstance().doAnzhiSdkPay(activity,
			        productId, callback);
		} else if (YgBasicConfigReader.isContain(activity, DK)) {
			YgAttachChannelAdapterDuoku.getInstance().thirdPay(activity,
			        productId, callback);
		} else if (YgBasicConfigReader.isContain(activity, XIAOMI)) {
			YgAttachChannelAdapterXiaomi.getInstance().ThirdPay_Xiaomi(activity,
			        productId, callback);
		} else if (YgBasicConfigReader.isContain(activity, WECHAT)) {
			YgAttachChannelAdapterWechat.getInstance().Thirdpay(activity,
			        productId, callback);
		} else if (YgBasicConfigReader.isContain(activity, LENOVO)) {
			YgAttachChannelAdapterLenovo.getInstance().ThirdPay(activity,
			        productId, callback);
		} else if (YgBasicConfigReader.isContain(activity, YYB)) {
			YgAttachChannelAdapterYYB.getInstance().ThirdPay(activity,
			        productId, callback);
		}
	}

	// Online config switch: any value other than "off" counts as enabled
	private static boolean checkUmeng(Activity activity, String key) {
		// A missing value is treated as enabled too: "off".equals(null) is false, so enabled
		// becomes true.
		boolean enabled = !"off".equals(YgGameUtilsChannel.getAnalyticsOnlineConfig(
		        activity, key));
		YLog.i("TRACE", "umeng 后台：" + enabled);
		return enabled;
	}

	/**
	 * Without the wdjad key only an error is logged; the caller gets no other signal.
	 */
	public static void showAd(Activity activity) {
		if (YgBasicConfigReader.isContain(activity, WDJAD)) {
			YgAttachChannelAdapterWDJAD.getInstance().showAppWidget(activity);
		} else {
			YLog.e("TRACE", "不支持豌豆荚广告！");
		}

	}

	/**
	 * Same pattern as showAd, for the gdt key.
	 */
	public static void showInterAD(Activity activity) {
		if (YgBasicConfigReader.isContain(activity, GDT)) {
			YgAttachChannelAdapterGDT.getInstance().showInterAD(activity);
		} else {
			YLog.e("TRACE", "-----------未配置广点通---------------");
		}
	}

	/**
	 * Unlike showAd, a missing wdjad key is silent here.
	 */
	public static void showAdWall(Activity activity) {
		if (YgBasicConfigReader.isContain(activity, WDJAD)) {
			YgAttachChannelAdapterWDJAD.getInstance().showAppWall(activity);
		}

	}

	/**
	 * Has effect only with the wdjcom key; showRankBorad takes no activity.
	 */
	public static void showRank(Activity activity) {
		if (YgBasicConfigReader.isContain(activity, WDJCOM)) {
			YgAttachChannelAdapterWandoujiaCom.getInstance().showRankBorad();
		}
	}

	/**
	 * Scores go through as the varargs array; a call with no scores passes a zero-length array.
	 */
	public static void uploadScores(Activity activity, double... scores) {
		if (YgBasicConfigReader.isContain(activity, WDJCOM)) {
			YgAttachChannelAdapterWandoujiaCom.getInstance().uploadScore(scores);
		}
	}

	/**
	 * No config check: the Qihoo adapter is called even when the qihoo key is absent.
	 */
	public static void setTagsAndAlias(Context context, Set<String> tags,
	        String alias) {
		YgAttachChannelAdapterQihoo.getInstance().setTagsAndAlias(context,
		        tags, alias);
	}

	/**
	 * Also unchecked, unlike the ads360 init and destroy in the lifecycle hooks.
	 */
	public static void ads360Interstitial(Activity activity) {
		YgAttachChannelAdapterAds360.getInstance().showInterstitial360(activity);
	}

	/**
	 * This and the following 360 wrappers down to do360SdkBBS call the Qihoo adapter directly,
	 * without the qihoo key check used in the lifecycle hooks.
	 */
	public static void do360SdkLogin(Activity activity, boolean isLandScape) {
		YgAttachChannelAdapterQihoo.getInstance().do360SdkLogin(activity,
		        isLandScape);
	}

	public static void do360SdkInviteFriendBySdk(Activity activity,
	        boolean isLandScape) {
		YgAttachChannelAdapterQihoo.getInstance().doSdkInviteFriendBySdk(
		        activity, isLandScape);
	}

	public static void do360SdkQuit(Activity activity, boolean isLandScape) {
		YgAttachChannelAdapterQihoo.getInstance().doSdkQuit(activity,
		        isLandScape);
	}

	public static void do360SdkShare(Activity activity, String shareTitle,
	        String shareString, boolean islandScape, IDispatcherCallback callback) {
		YgAttachChannelAdapterQihoo.getInstance().doSdkShare(activity,
		        shareTitle, shareString, islandScape, callback);
	}

	/**
	 * Null is answered with false here, so the adapter only ever parses a non-null string.
	 */
	public static boolean parseShareFromShareResult(String shareRes) {
		if (shareRes == null) {
			return false;
		}
		return YgAttachChannelAdapterQihoo.getInstance()
		        .parseShareFromShareResult(shareRes);
	}

	public static void do360SdkUploadScore(Activity activity, String strScore,
	        String topnid) {
		YgAttachChannelAdapterQihoo.getInstance().doSdkUploadScore(activity,
		        strScore, topnid);
	}

	public static void doSdkDisplayGameFriendRank(Activity activity,
	        boolean bLandScape) {
		YgAttachChannelAdapterQihoo.getInstance().doSdkDisplayGameFriendRank(
		        activity, bLandScape);
	}

	public static void do360SdkBBS(Activity activity, boolean blandScape) {
		YgAttachChannelAdapterQihoo.getInstance().doSdkBBS(activity,
		        blandScape);
	}

	public static void showShare(Activity activity, String titleText,
	        String shareContent, String comment, String TitleURL,
	        String linkUrl, String siteUrl, String siteName, String ImagePath) {
		// The adapter call sits inside this if, so without the share key showShare does nothing.
		if (YgBasicConfigReader.isContain(activity, SHARE)) {

		YgAttachChannelAdapterShare.getInstance().showShare(activity, titleText, shareContent, comment,
		        TitleURL, linkUrl, siteUrl, siteName, ImagePath);}
	}

	// ANZHI

	public static void anzhiUpdateScore(Context ctx, long score,
	        String descript, int rule) {
		// Every Anzhi method below is guarded by the anzhi key and is otherwise a silent no-op,
		// unlike the unguarded 360 wrappers above.
		if (YgBasicConfigReader.isContain(ctx, ANZHI)) {
			YgAttachChannelAdapterAnzhi.getInstance().doAnzhiSdkUpdataGameInfo(
			        ctx, score, descript, rule);
		}

	}

	/**
	 * Without the anzhi key the callback is never invoked, so a caller waiting on it gets no
	 * result.
	 */
	public static void anzhiLogin(Context ctx, YgAttachChannelAdapterAnzhi.YgAccountCallback callback) {
		if (YgBasicConfigReader.isContain(ctx, ANZHI)) {
			YgAttachChannelAdapterAnzhi.getInstance().doAnzhiSdkLogin(ctx,
			        callback);
		}
	}

	public static void anzhiUpdateUserinfo(Context ctx, String gameArea,
	        String level, String userRole, String extra) {
		if (YgBasicConfigReader.isContain(ctx, ANZHI)) {
			YgAttachChannelAdapterAnzhi.getInstance()
			        .doAnzhiSdkSumbitGameInfo(ctx, gameArea, level, userRole,
			                extra);
		}
	}

	/**
	 * Show, dismiss and destroy of the float button are separate calls; only destroy passes ctx to
	 * the adapter.
	 */
	public static void anzhiShowFloatButton(Context ctx) {
		if (YgBasicConfigReader.isContain(ctx, ANZHI)) {
			YgAttachChannelAdapterAnzhi.getInstance()
			        .doAnzhiSdkShowFloatButton();
		}

	}

	public static void anzhiDismissFloatButton(Context ctx) {
		if (YgBasicConfigReader.isContain(ctx, ANZHI)) {
			YgAttachChannelAdapterAnzhi.getInstance()
			        .doAnzhiSdkDismissFloatButton();
		}
	}

	public static void anzhiDestoryFloatButton(Context ctx) {
		if (YgBasicConfigReader.isContain(ctx, ANZHI)) {
			YgAttachChannelAdapterAnzhi.getInstance()
			        .doAnzhiSdkDestoryFloatButton(ctx);
		}
	}

	/**
	 * Like anzhiLogin, the callback is dropped when anzhi is not configured.
	 */
	public static void anzhiLoginout(Context ctx, YgAttachChannelAdapterAnzhi.YgAccountCallback callback) {
		if (YgBasicConfigReader.isContain(ctx, ANZHI)) {
			YgAttachChannelAdapterAnzhi.getInstance().doAnzhiSdkLogout(ctx,
			        callback);
		}
	}

}
