/*
 * Gives the game one static entry point for attach-channel work: activity lifecycle hooks, exit
 * and logo handling, third-party pay, ads, score and rank calls, and 360 game-center and Anzhi
 * features. Each method passes its Activity or Context and arguments to the Yg4AttachUtils method
 * of the same purpose. Whether anything happens depends on which channel keys the configuration
 * holds there.
 */
package com.drateno.attach.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.drateno.attach.channel.YgAttachChannelAdapterAnzhi;
import com.drateno.sdk.utils.Yodo1ThirdPayListener;

import java.util.Set;

/**
 * Public facade over Yg4AttachUtils: every method forwards unchanged, so behaviour and channel
 * checks live entirely in that class.
 */
public class Drateno4AttachUtils {
	private static final String TAG = Drateno4AttachUtils.class.getSimpleName();

	public static void onCreate(Activity activity) {
		Yg4AttachUtils.onCreate(activity);
	}

	public static void onNewIntent(Intent intent, Activity activity) {
		Yg4AttachUtils.onNewIntent(intent, activity);
	}

	public static void onRestart(Activity activity) {
		Yg4AttachUtils.onRestart(activity);
	}

	public static void onStart(Activity activity) {
		Yg4AttachUtils.onStart(activity);
	}

	public static void onResume(Activity activity) {
		Yg4AttachUtils.onResume(activity);
	}

	public static void onPause(Activity activity) {
		Yg4AttachUtils.onPause(activity);
	}

	public static void onStop(Activity activity) {
		Yg4AttachUtils.onStop(activity);
	}

	public static void onDestroy(Activity activity) {
		Yg4AttachUtils.onDestroy(activity);
	}

	/**
	 * Returns true when Yg4AttachUtils started a channel exit flow (Duoku, Anzhi or Lenovo) and
	 * false when none applies.
	 */
	public static boolean exitGame(Activity activity) {
		return Yg4AttachUtils.exitGame(activity);
	}

	/**
	 * When the Lenovo channel is configured, the call starts the Lenovo welcome activity, finishes
	 * the given activity and returns true; otherwise it does nothing and returns false.
	 */
	public static boolean showChannelLogo(Activity activity) {
		return Yg4AttachUtils.showChannelLogo(activity);
	}

	public static void initAttachApplication(Context context, Application application) {
		Yg4AttachUtils.initAttachApplication(context, application);
	}

	/**
	 * Goes to the Qihoo adapter without any channel check, unlike most other calls here.
	 */
	public static void setTagsAndAlias(Context context, Set<String> tags, String alias) {
		Yg4AttachUtils.setTagsAndAlias(context, tags, alias);
	}

	public static void ads360Interstitial(Activity activity) {
		Yg4AttachUtils.ads360Interstitial(activity);
	}

	/**
	 * The target is the first configured channel among Anzhi, Duoku, Xiaomi, WeChat, Lenovo and
	 * YYB; with none configured, the callback is not invoked by this path.
	 */
	public static void thirdPay(Activity activity, String productId, Yodo1ThirdPayListener callback) {
		Yg4AttachUtils.thirdPay(activity, productId, callback);
	}

	/**
	 * Forwards to showRank, which only acts when the wdjcom key is configured.
	 */
	public static void showRankBoard(Activity activity) {
		Yg4AttachUtils.showRank(activity);
	}

	/**
	 * Forwards to showAdWall, which shows the app wall only for the wdjad key.
	 */
	public static void showAdsWall(Activity activity) {
		Yg4AttachUtils.showAdWall(activity);
	}

	public static void showAd(Activity activity) {
		Yg4AttachUtils.showAd(activity);
	}

	public static void showInterAD(Activity activity) {
		Yg4AttachUtils.showInterAD(activity);
	}

	public static void uploadScores(Activity activity, double... scores) {
		Yg4AttachUtils.uploadScores(activity, scores);
	}

	/**
	 * The 360 SDK calls from here through do360SdkBBS reach the Qihoo adapter without a config
	 * check; isLandScape only passes through.
	 */
	public static void do360SdkLogin(Activity activity, boolean isLandScape) {
		Yg4AttachUtils.do360SdkLogin(activity, isLandScape);
	}

	public static void do360SdkInviteFriendBySdk(Activity activity, boolean isLandScape) {
		Yg4AttachUtils.do360SdkInviteFriendBySdk(activity, isLandScape);
	}

	public static void do360SdkQuit(Activity activity, boolean isLandScape) {
		Yg4AttachUtils.do360SdkQuit(activity, isLandScape);
	}

	public static void do360SdkShare(Activity activity, String shareTitle, String shareString, boolean islandScape, IDispatcherCallback callback) {
		Yg4AttachUtils.do360SdkShare(activity, shareTitle, shareString, islandScape, callback);
	}

	/**
	 * A null result gives false before the Qihoo adapter is consulted.
	 */
	public static boolean parseShareFromShareResult(String shareRes) {
		return Yg4AttachUtils.parseShareFromShareResult(shareRes);
	}

	public static void do360SdkUploadScore(Activity activity, String strScore, String topnid) {
		Yg4AttachUtils.do360SdkUploadScore(activity, strScore, topnid);
	}

	public static void doSdkDisplayGameFriendRank(Activity activity, boolean bLandScape) {
		Yg4AttachUtils.doSdkDisplayGameFriendRank(activity, bLandScape);
	}

	public static void do360SdkBBS(Activity activity, boolean blandScape) {
		Yg4AttachUtils.do360SdkBBS(activity, blandScape);
	}

	public static void showShare(Activity activity, String titleText, String shareContent, String comment, String TitleURL, String linkUrl, String siteUrl, String siteName, String ImagePath) {
		Yg4AttachUtils.showShare(activity, titleText, shareContent, comment, TitleURL, linkUrl, siteUrl, siteName, ImagePath);
	}

	/**
	 * Each anzhi call below does nothing unless the anzhi key is configured, so in that case a
	 * login or logout callback is never reached.
	 */
	public static void anzhiUpdateScore(Context ctx, long score, String descript, int rule) {
		Yg4AttachUtils.anzhiUpdateScore(ctx, score, descript, rule);
	}

	public static void anzhiLogin(Context ctx, YgAttachChannelAdapterAnzhi.YgAccountCallback callback) {
		Yg4AttachUtils.anzhiLogin(ctx, callback);
	}

	public static void anzhiUpdateUserinfo(Context ctx, String gameArea, String level, String userRole, String extra) {
		Yg4AttachUtils.anzhiUpdateUserinfo(ctx, gameArea, level, userRole, extra);
	}

	public static void anzhiShowFloatButton(Context ctx) {
		Yg4AttachUtils.anzhiShowFloatButton(ctx);
	}

	public static void anzhiDismissFloatButton(Context ctx) {
		Yg4AttachUtils.anzhiDismissFloatButton(ctx);
	}

	public static void anzhiDestoryFloatButton(Context ctx) {
		Yg4AttachUtils.anzhiDestoryFloatButton(ctx);
	}

	public static void anzhiLoginout(Context ctx, YgAttachChannelAdapterAnzhi.YgAccountCallback callback) {
		Yg4AttachUtils.anzhiLoginout(ctx, callback);
	}
}
