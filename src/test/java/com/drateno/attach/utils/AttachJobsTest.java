/*
 * Checks Drateno4AttachUtils, which routes calls to attach channels, for a build whose config
 * enables only the yyb channel. Each test sets a SIM and creates the splash activity, and creation
 * reaches the YYB init. What reached a channel is read back from ShadowLog entries whose tags
 * start with "YgAttach". Pay outcomes are appended to answers. tearDown destroys the splash and
 * the shared instance manager so the next test builds them anew.
 */
package com.drateno.attach.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.drateno.attach.channel.YgAttachChannelAdapterAnzhi;
import com.drateno.sdk.game.Drateno4GameSplashActivity;
import com.drateno.sdk.game.instance.manage.YgInstanceManage;
import com.drateno.sdk.utils.YgBasicConfigReader;
import com.drateno.sdk.utils.Yodo1ThirdPayListener;
import com.drateno.start.Sim;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** The attach channels of this build (useAttachSdks=yyb). */
@RunWith(RobolectricTestRunner.class)
public class AttachJobsTest {

	private ActivityController<Drateno4GameSplashActivity> splash;
	private Activity activity;
	/**
	 * Each pay outcome appends "word;", so a test compares the whole sequence, or its absence, as
	 * one string.
	 */
	private final StringBuilder answers = new StringBuilder();
	private final Yodo1ThirdPayListener payListener = new Yodo1ThirdPayListener() {
		public void onSuccess() { answers.append("success;"); }
		public void onCanceled() { answers.append("canceled;"); }
		public void onFailed() { answers.append("failed;"); }
	};

	@Before
	public void createSplash() {
		// The SIM is made ready before the splash is created, so creation already sees it.
		Sim.ready("46000");
		splash = Robolectric.buildActivity(Drateno4GameSplashActivity.class).create();
		activity = splash.get();
	}

	@After
	public void tearDown() {
		splash.destroy();
		// destroyInstance resets the shared YgInstanceManage left behind by this test's splash.
		YgInstanceManage.getInstance().destroyInstance();
	}

	/** Every call that reached an attach stand-in so far, as "tag: message". */
	private static List<String> attachCalls() {
		// Keeps log order, so assertions also check the order in which calls reached the channels.
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.startsWith("YgAttach")) {
				calls.add(item.tag + ": " + item.msg);
			}
		}
		return calls;
	}

	@Test
	public void createReachesYybInit_lifecycleReachesOnlyConfiguredChannels() {
		assertEquals(Collections.singletonList("YgAttachYYB: init"), attachCalls());

		splash.start().resume().pause();
		Drateno4AttachUtils.onDestroy(activity);
		// application start, resume, pause and destroy: none of their channels is configured
		assertEquals(Collections.singletonList("YgAttachYYB: init"), attachCalls());
	}

	@Test
	public void thirdPayOfKnownProductGoesToYybAndAnswersUnpaid() {
		Drateno4AttachUtils.thirdPay(activity, "coin500", payListener);

		// A product present in the third-pay config reaches YYB, which logs that it is unpaid. The
		// listener hears only failed, never success or canceled.
		assertEquals("failed;", answers.toString());
		assertEquals(Arrays.asList("YgAttachYYB: init", "YgAttachYYB: ThirdPay coin500: unpaid"), attachCalls());
	}

	@Test
	public void rule_thirdPayOfUnknownProductFailsWithoutReachingTheService() {
		// gold999 has no third-pay config entry (see configReaderReadsTheYybThirdPayConfig), so it
		// fails before any channel logs a call.
		Drateno4AttachUtils.thirdPay(activity, "gold999", payListener);

		assertEquals("failed;", answers.toString());
		assertEquals(Collections.singletonList("YgAttachYYB: init"), attachCalls());
	}

	@Test
	public void configReaderReadsTheYybThirdPayConfig() {
		Context context = RuntimeEnvironment.getApplication();
		// The config's top-level keys are product ids, and this build must have exactly these
		// three.
		JSONObject config = YgBasicConfigReader.getThirdPayConfig(context);
		Set<String> ids = new HashSet<String>();
		for (Iterator<String> keys = config.keys(); keys.hasNext();) {
			ids.add(keys.next());
		}
		assertEquals(new HashSet<String>(Arrays.asList("coin100", "coin500", "unlockAll")), ids);

		JSONObject product = YgBasicConfigReader.getProductInfo(context, "coin100");
		// Prices come back as strings with two decimals, and getProductInfo returns null for an id
		// missing from the config.
		assertEquals("2.00", product.optString("price"));
		assertEquals("100金币", product.optString("name"));
		assertNull(YgBasicConfigReader.getProductInfo(context, "gold999"));
	}

	@Test
	public void uncheckedCallsReachTheirStandIns() {
		final StringBuilder shared = new StringBuilder();
		Drateno4AttachUtils.setTagsAndAlias(activity, Collections.singleton("vip"), "ann");
		Drateno4AttachUtils.ads360Interstitial(activity);
		Drateno4AttachUtils.do360SdkLogin(activity, true);
		Drateno4AttachUtils.do360SdkInviteFriendBySdk(activity, true);
		Drateno4AttachUtils.do360SdkQuit(activity, true);
		Drateno4AttachUtils.do360SdkShare(activity, "title", "text", true, new IDispatcherCallback() {
			public void onFinished(String data) { shared.append(data); }
		});
		Drateno4AttachUtils.do360SdkUploadScore(activity, "120", "top1");
		Drateno4AttachUtils.doSdkDisplayGameFriendRank(activity, true);
		Drateno4AttachUtils.do360SdkBBS(activity, true);
		// "{}" gives false, yet the call still reaches Qihoo and is logged, as the final list
		// entry shows.
		assertFalse(Drateno4AttachUtils.parseShareFromShareResult("{}"));

		// Each call logs once, in call order. The login logs "failed" while the other calls log
		// only their name and arguments.
		assertEquals(Arrays.asList("YgAttachYYB: init",
				"YgAttachQihoo: setTagsAndAlias [vip] ann",
				"YgAttachAds360: showInterstitial360",
				"YgAttachQihoo: do360SdkLogin: failed",
				"YgAttachQihoo: doSdkInviteFriendBySdk",
				"YgAttachQihoo: doSdkQuit",
				"YgAttachQihoo: doSdkShare title",
				"YgAttachQihoo: doSdkUploadScore 120 top1",
				"YgAttachQihoo: doSdkDisplayGameFriendRank",
				"YgAttachQihoo: doSdkBBS",
				"YgAttachQihoo: parseShareFromShareResult {}"), attachCalls());
		assertEquals("", shared.toString());
	}

	@Test
	public void rule_gatedCallsDoNothing_exitGameFalse_nullShareResultFalse() {
		final StringBuilder logins = new StringBuilder();
		// Counts every callback of the anzhi account calls, so an empty string proves none was
		// called back.
		YgAttachChannelAdapterAnzhi.YgAccountCallback account = new YgAttachChannelAdapterAnzhi.YgAccountCallback() {
			public void onSuccess(Yodo1UserInfo userInfo) { logins.append("success;"); }
			public void onCancel() { logins.append("cancel;"); }
			public void onFailed(int errorCode, String errorMsg) { logins.append("failed;"); }
		};

		// With no channel handling exit, false comes back and no dialog is shown.
		assertFalse(Drateno4AttachUtils.exitGame(activity));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// No logo is shown and the activity is not finishing, so the splash flow is left alone.
		assertFalse(Drateno4AttachUtils.showChannelLogo(activity));
		assertFalse(activity.isFinishing());
		assertFalse(Drateno4AttachUtils.parseShareFromShareResult(null));
		Drateno4AttachUtils.showAd(activity);
		Drateno4AttachUtils.showInterAD(activity);
		Drateno4AttachUtils.showAdsWall(activity);
		Drateno4AttachUtils.showRankBoard(activity);
		Drateno4AttachUtils.uploadScores(activity, 1.0, 2.0);
		Drateno4AttachUtils.showShare(activity, "t", "c", "m", "u", "l", "s", "n", "p");
		Drateno4AttachUtils.anzhiLogin(activity, account);
		Drateno4AttachUtils.anzhiLoginout(activity, account);
		Drateno4AttachUtils.anzhiUpdateScore(activity, 10L, "d", 1);
		Drateno4AttachUtils.anzhiUpdateUserinfo(activity, "a", "1", "r", "x");
		Drateno4AttachUtils.anzhiShowFloatButton(activity);
		Drateno4AttachUtils.anzhiDismissFloatButton(activity);
		Drateno4AttachUtils.anzhiDestoryFloatButton(activity);

		assertEquals("", logins.toString());
		// Only the init remains in the log, so none of the calls above reached any channel.
		assertEquals(Collections.singletonList("YgAttachYYB: init"), attachCalls());
	}
}
