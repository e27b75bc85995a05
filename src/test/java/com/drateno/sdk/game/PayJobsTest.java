/*
 * Runs carrier SMS payments through Drateno4GameSmsPay under Robolectric. Before each test, all
 * three billing classes are set to answer unpaid. start() sets the SIM and builds the main
 * activity, which closeGame later tears down. startPay() waits past the debounce, clears recorded
 * dialogs, starts a pay, runs the posted work and returns any confirm dialog. answer() clicks a
 * button and returns the message of the result dialog that follows. Every listener outcome lands
 * in results as "name:outcome", in order.
 */
package com.drateno.sdk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.drateno.start.Sim;
import com.unicom.dcLoader.Utils;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * SMS pay as the game calls it: Drateno4GameSmsPay on the main activity, the carrier chosen by the
 * SIM, the carrier billing stand-ins answering unpaid unless the test makes them pay.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /**
     * Listener outcomes in arrival order, compared as one list string.
     */
    private final List<String> results = new ArrayList<String>();
    private ActivityController<Drateno4GameUnityActivity> main;

    /**
     * Tags each outcome with the name it was given: the product id, or "first" and "second" in the
     * debounce test.
     */
    private class Recorder implements Drateno4GameSmsPayListener {
        private final String name;

        Recorder(String name) {
            this.name = name;
        }

        public void onSuccess() {
            results.add(name + ":success");
        }

        public void onFailed() {
            results.add(name + ":failed");
        }

        public void onCanceled() {
            results.add(name + ":canceled");
        }
    }

    @Before
    public void unpaidCarriers() {
        // These setters are called on the classes themselves, so each test starts from unpaid
        // answers whatever the last test set.
        GameInterface.setPaidAnswer(false);
        EgamePay.setPaidAnswer(false);
        Utils.setPaidAnswer(false);
    }

    @After
    public void closeGame() {
        // main is null when a test never started the activity, and eachCarrierIsChosenByItsSim
        // sets it null after closing its own.
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    private Drateno4GameUnityActivity start(String mccMnc) {
        Sim.ready(mccMnc);
        main = Robolectric.buildActivity(Drateno4GameUnityActivity.class).setup();
        return main.get();
    }

    /** Starts a pay past the 800 ms debounce and runs the posted checks; returns the confirm dialog if one is shown. */
    private AlertDialog startPay(String productId) throws InterruptedException {
        // Sleeping 810 ms clears the 800 ms window with a 10 ms margin, so this call is not
        // canceled as a repeat.
        Thread.sleep(810);
        // The reset keeps a dialog from an earlier call from being returned, so null means this
        // call showed none.
        ShadowAlertDialog.reset();
        Drateno4GameSmsPay.getInstance().startPay(main.get(), productId, new Recorder(productId));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String answer(AlertDialog confirm, int button) {
        confirm.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        // If the latest dialog is still the confirm, no result dialog followed, which happens on
        // decline, and null is returned.
        return result == confirm ? null : shadowOf(result).getMessage().toString();
    }

    private static boolean isPaid(String productId) {
        return Drateno4GameSmsPay.getInstance().isPaid(RuntimeEnvironment.getApplication(), productId);
    }

    @Test
    public void startPayConfirmsThenPaysThroughTheCarrier() throws Exception {
        start("46000");
        AlertDialog confirm = startPay("unlockAll");
        assertEquals("购买确认", shadowOf(confirm).getTitle().toString());
        assertTrue(shadowOf(confirm).getMessage().toString().contains("6.00元购买“解锁全部关卡”"));
        // The unpaid carrier answer shows the failure text, calls onFailed, and leaves the product
        // unpaid.
        assertEquals("购买失败，本次未扣费。", answer(confirm, DialogInterface.BUTTON_POSITIVE));
        assertFalse(isPaid("unlockAll"));

        GameInterface.setPaidAnswer(true);
        assertEquals("购买成功，道具已发放。", answer(startPay("unlockAll"), DialogInterface.BUTTON_POSITIVE));
        assertEquals("[unlockAll:failed, unlockAll:success]", results.toString());
        assertTrue(isPaid("unlockAll"));
    }

    @Test
    public void declineCancelsWithoutPaying() throws Exception {
        start("46000");
        GameInterface.setPaidAnswer(true);
        assertNull(answer(startPay("unlockAll"), DialogInterface.BUTTON_NEGATIVE));
        assertEquals("[unlockAll:canceled]", results.toString());
        assertFalse(isPaid("unlockAll"));
    }

    @Test
    public void unknownProductIsRefusedBeforeAnyDialog() throws Exception {
        start("46000");
        // An unknown product id shows only a toast: no dialog appears and the listener is never
        // called.
        assertNull(startPay("coin999"));
        assertEquals("ready pay failed,product:coin999 is not exist", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }

    @Test
    public void secondCallWithin800msIsCanceledAndNoSimFailsTheFirst() {
        start("46000");
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM is removed after start. The second call comes within 800 ms without a sleep, so
        // it is canceled during the call, while the first fails only when the looper runs. That
        // gives second before first.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        Drateno4GameSmsPay pay = Drateno4GameSmsPay.getInstance();
        pay.startPay(main.get(), "unlockAll", new Recorder("first"));
        pay.startPay(main.get(), "coin100", new Recorder("second"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[second:canceled, first:failed]", results.toString());
        assertEquals("未检测到可用的手机卡,无法使用短信支付", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void isPaidKeepsOnceProductsAndNeverRepeatableOnes() throws Exception {
        start("46000");
        GameInterface.setPaidAnswer(true);
        answer(startPay("unlockAll"), DialogInterface.BUTTON_POSITIVE);
        answer(startPay("coin100"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("[unlockAll:success, coin100:success]", results.toString());
        assertTrue(isPaid("unlockAll"));
        // coin100 was bought successfully yet isPaid is false, so only once-only products such as
        // unlockAll are remembered. noAds was never bought.
        assertFalse(isPaid("coin100"));
        assertFalse(isPaid("noAds"));

        // No local flag: the carrier is asked, and answers from its own record.
        RuntimeEnvironment.getApplication().getSharedPreferences("sms_is_paid", Context.MODE_PRIVATE).edit().clear().commit();
        assertTrue(isPaid("unlockAll"));
        GameInterface.setPaidAnswer(false);
        assertFalse(isPaid("unlockAll"));
    }

    @Test
    public void eachCarrierIsChosenByItsSim() throws Exception {
        // Each row holds the SIM code, the channel name expected for it, and the text the confirm
        // message must contain.
        String[][] sims = {{"46001", "unicom", "中国联通"}, {"46003", "telecom", "中国电信"}};
        for (String[] sim : sims) {
            unpaidCarriers();
            start(sim[0]);
            assertEquals(sim[1], Drateno4GameBasic.getInstance().getPayChannelName(main.get()));
            // Only GameInterface is set to paid, so the first noAds pay still fails on this SIM's
            // carrier. The pay succeeds once that carrier's own class answers paid.
            GameInterface.setPaidAnswer(true);
            AlertDialog confirm = startPay("noAds");
            assertTrue(shadowOf(confirm).getMessage().toString().contains(sim[2]));
            answer(confirm, DialogInterface.BUTTON_POSITIVE);
            if (sim[1].equals("unicom")) {
                Utils.setPaidAnswer(true);
            } else {
                EgamePay.setPaidAnswer(true);
            }
            answer(startPay("noAds"), DialogInterface.BUTTON_POSITIVE);
            assertEquals("[noAds:failed, noAds:success]", results.toString());
            // Each round clears results and closes its activity. main is nulled after the loop so
            // @After does not destroy it again.
            results.clear();
            closeGame();
        }
        main = null;
    }

    @Test
    public void cmccShareAndMusicReachTheCarrierSdk() {
        Drateno4GameUnityActivity activity = start("46000");
        Uri shot = Uri.parse("file:///sdcard/screenshot.png");
        // Sharing starts an ACTION_SEND intent that carries the given Uri as EXTRA_STREAM.
        Drateno4GameBasic.getInstance().share(activity, shot);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(shot, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // Music starts out available and turns off once setMusicAvailability(false) is called.
        assertTrue(Drateno4GameBasic.getInstance().isMusicAvailable(activity));
        Drateno4GameBasic.getInstance().setMusicAvailability(false);
        assertFalse(Drateno4GameBasic.getInstance().isMusicAvailable(activity));
    }
}
