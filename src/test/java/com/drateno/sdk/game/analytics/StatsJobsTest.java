/*
 * Robolectric tests that drive the game analytics facade and the Unity bridge, then read back what
 * reached the analytics service through the messages logged under the "umeng" tag. Before each
 * test Sim.ready runs and the Unity activity is set up, so its resume has already logged start-up
 * calls. After each test the activity is torn down and YLog output is switched off again. The log
 * keeps earlier entries, so most tests note its size first and check only the slice added after
 * that point.
 */
package com.drateno.sdk.game.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drateno.android.core.utils.YLog;
import com.drateno.sdk.game.Drateno4GameUnityActivity;
import com.drateno.sdk.game.analytics.Yodo1DMPAccount.AccountType;
import com.drateno.sdk.game.analytics.Yodo1DMPAccount.Gender;
import com.drateno.sdk.game.unity.UnitySupportAnalytics;
import com.drateno.sdk.game.unity.UnitySupportOnlineConfig;
import com.drateno.start.Sim;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatsJobsTest {

    private ActivityController<Drateno4GameUnityActivity> main;

    @Before
    public void startMainActivity() {
        // Runs before the activity is built, because setup drives create, start and resume in one
        // go.
        Sim.ready("46000");
        // The main activity's resume starts analytics from useAnalyticsSdks=Umeng.
        main = Robolectric.buildActivity(Drateno4GameUnityActivity.class).setup();
    }

    @After
    public void stopMainActivity() {
        // Walks the rest of the lifecycle in order. The static YLog flag is reset because one test
        // turns it on, and it would otherwise stay on for later tests.
        main.pause().stop().destroy();
        YLog.setOnLog(false);
    }

    /** The calls that reached the analytics stand-in, in order. */
    private static List<String> umeng() {
        // A fresh list on each call, so callers may remove entries without touching the captured
        // log.
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("umeng")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void gameReportsReachTheAnalyticsService() {
        // Snapshot of the start-up calls. They are removed from the later list so only calls
        // caused by this test remain.
        List<String> started = umeng();
        // init runs once per process (the manager is a singleton); each resume reports onResume.
        assertTrue(started.contains("onResume"));

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("stage", "forest");
        Yodo1Analytics.eventAnalytics("enter", data);
        Yodo1Analytics.missionBegin("m1");
        Yodo1Analytics.missionCompleted("m1");
        Yodo1Analytics.missionFailed("m2", "timeout");
        // The account's level of 5 is reported as its own setPlayerLevel, ahead of the explicit
        // level 7 below.
        Yodo1Analytics.setAccount(new Yodo1DMPAccount("u1", AccountType.REGISTERED, "ann", 5, Gender.FEMALE, 20, "s1"));
        Yodo1Analytics.setPlayerLevel(7);
        // The request alone logs nothing; the pay line appears only when the success for the same
        // order id arrives.
        Yodo1Analytics.onChargeRequest(new Yodo1DMPPay("o1", "gems", 6.0, Yodo1DMPPay.DMP_CURRENCY_TYPE_CNY, 60, Yodo1DMPPay.DMP_PAY_CHANNEL_CMCC, "cmcc"));
        Yodo1Analytics.onChargeSuccess("o1");
        Yodo1Analytics.onReward(10, 3, "level up");
        Yodo1Analytics.onPurchanse("sword", 2, 30);
        Yodo1Analytics.onUse("potion", 1, 5);

        List<String> calls = umeng();
        calls.removeAll(started);
        // List.remove drops only the first equal entry, here the one extra marker line logged
        // alongside the event.
        calls.remove("友盟onEvent＝＝＝");
        List<String> expected = new ArrayList<String>();
        expected.add("onEvent(enter,{stage=forest})");
        expected.add("startLevel(m1)");
        expected.add("finishLevel(m1)");
        // The failure reason is not part of the logged call, only the mission id.
        expected.add("failLevel(m2)");
        expected.add("onProfileSignIn(u1)");
        expected.add("setPlayerLevel(5)");
        expected.add("setPlayerLevel(7)");
        // Worked example: price 6.0 and virtual amount 60 come out as 6.0 and 60.0, followed by 5.
        expected.add("pay(6.0,60.0,5)");
        // Amounts are printed as doubles. Reward 10 becomes 10.0 with trigger 3 kept, purchase
        // price 30 becomes 30.0, and use 5 becomes 5.0.
        expected.add("bonus(10.0,3)");
        expected.add("buy(sword,2,30.0)");
        expected.add("use(potion,1,5.0)");
        assertEquals(expected, calls);
    }

    @Test
    public void unityAnalyticsAndOnlineConfig() {
        // Without this flag UnitySupportAnalytics writes nothing under its tag for the checks
        // below.
        YLog.setOnLog(true);
        UnitySupportAnalytics.onEvent("open");
        UnitySupportAnalytics.onEvent("shop", "gold");
        List<String> logged = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySupportAnalytics")) {
            logged.add(item.msg);
        }
        // A labelled event adds ",label=" and the label to the same line.
        assertTrue(logged.contains("onEvent event_id=open"));
        assertTrue(logged.contains("onEvent event_id=shop,label=gold"));

        // No online value is known: "" for a key without value and for no key at all.
        int before = umeng().size();
        // A real key asks the service through getConfigParams and, with no value known, yields "".
        assertEquals("", UnitySupportOnlineConfig.getOnlineConfigInfo("bonus_rate"));
        assertTrue(umeng().contains("getConfigParams(bonus_rate)"));
        int asked = umeng().size();
        assertTrue(asked > before);
        // A null key returns "" without asking the service, so the log size stays at the earlier
        // count.
        assertEquals("", UnitySupportOnlineConfig.getOnlineConfigInfo(null));
        assertEquals(asked, umeng().size());
    }

    @Test
    public void accountRules() {
        int before = umeng().size();
        // setAccount with an empty id logs nothing at all, not even the level.
        Yodo1Analytics.setAccount(new Yodo1DMPAccount("", AccountType.REGISTERED, "x", 3, Gender.MALE, 30, "s1"));
        assertEquals("an empty account id is refused", before, umeng().size());

        // A QQ account logs its type together with the id, and the level of -100 produces no
        // setPlayerLevel line.
        Yodo1Analytics.setAccount(new Yodo1DMPAccount("u2", AccountType.QQ, "bo", -100, Gender.UNKNOWN, 0, "s2"));
        // Slicing from before is valid because the refused account added no lines.
        List<String> calls = umeng().subList(before, umeng().size());
        assertEquals("[onProfileSignIn(QQ,u2)]", calls.toString());
    }

    @Test
    public void chargeSuccessOfUnknownOrderSendsNothing() {
        Yodo1Analytics.onChargeRequest(new Yodo1DMPPay("o2", "gems", 2.0, Yodo1DMPPay.DMP_CURRENCY_TYPE_CNY, 20, Yodo1DMPPay.DMP_PAY_CHANNEL_UNICOM, "unicom"));
        // Success consumes the order. A repeated success for o2 and a success for an order never
        // requested both send nothing.
        Yodo1Analytics.onChargeSuccess("o2");
        int before = umeng().size();
        Yodo1Analytics.onChargeSuccess("o2");
        Yodo1Analytics.onChargeSuccess("never-requested");
        assertEquals(before, umeng().size());
    }

    @Test
    public void rewardTriggerOutsideOneToTenIsSentAsOne() {
        int before = umeng().size();
        // Triggers 0 and 11 lie outside 1 to 10 and are sent as 1. The upper bound, 10, passes
        // unchanged.
        Yodo1Analytics.onReward(5, 0, "a");
        Yodo1Analytics.onReward(6, 11, "b");
        Yodo1Analytics.onReward(7, 10, "c");
        assertEquals("[bonus(5.0,1), bonus(6.0,1), bonus(7.0,10)]", umeng().subList(before, umeng().size()).toString());
    }

    @Test
    public void eventValuesAreFlattenedToText() {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("coins", 12);
        data.put("vip", Boolean.TRUE);
        data.put("note", null);
        // Values are turned into text: 12 gives "coins=12", Boolean.TRUE gives "vip=true", and
        // null leaves nothing after "note=".
        Yodo1Analytics.eventAnalytics("flat", data);
        Yodo1Analytics.eventAnalytics("bare", null);
        String sent = null;
        // The last matching line wins. A HashMap has no fixed order, which is why the note entry
        // may be followed by "}" or ",".
        for (String call : umeng()) {
            if (call.startsWith("onEvent(flat,")) {
                sent = call;
            }
        }
        assertTrue(sent.contains("coins=12"));
        assertTrue(sent.contains("vip=true"));
        assertTrue(sent.contains("note=}") || sent.contains("note=,"));
        // A null map sends the event id alone, not an empty map in braces.
        assertTrue(umeng().contains("onEvent(bare)"));
        assertFalse(umeng().contains("onEvent(bare,{})"));
    }
}
