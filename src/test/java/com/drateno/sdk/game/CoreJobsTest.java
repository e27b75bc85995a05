/*
 * Checks the SDK core as the game starts it under Robolectric: the manifest application, the
 * splash handing over to the main activity, pay-channel choice by SIM and screen size, the exit
 * dialog, and the music setting. tearDownSdk runs before and after each test, so every test begins
 * with no live Drateno4GameBasic. launch() drives a splash to the main activity it starts and
 * returns that activity's controller. Outcomes are read from ShadowLog tags, the recorded exit
 * answers, and the latest AlertDialog.
 */
package com.drateno.sdk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.instance.manage.YgInstanceManage;
import com.drateno.sdk.game.unity.UnitySupportBasic;
import com.drateno.start.Sim;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowLog;

/**
 * The SDK core's jobs, run from the manifest's application through the splash into the main
 * activity, as the game starts.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    /**
     * Each onGameExit answer in order: true for a confirmed exit, false for cancel or back.
     */
    private final List<Boolean> exits = new ArrayList<Boolean>();
    private final Drateno4GameBasic.Drateno4GameExitListener listener = new Drateno4GameBasic.Drateno4GameExitListener() {
        @Override
        public void onGameExit(boolean canExit) {
            exits.add(canExit);
        }
    };

    /**
     * Annotated both ways, so the SDK is torn down before each test and again after it.
     */
    @Before
    @After
    public void tearDownSdk() {
        Drateno4GameBasic.getInstance().destroy(null);
    }

    /** The splash steps through its logos, then starts the main activity it names. */
    private ActivityController<Drateno4GameUnityActivity> launch() {
        // setup() creates, starts and resumes the splash.
        ActivityController<Drateno4GameSplashActivity> splash = Robolectric.buildActivity(Drateno4GameSplashActivity.class).setup();
        // Focus is given and then five seconds of looper time pass, so the splash's delayed logo
        // steps finish and it starts the next activity.
        splash.windowFocusChanged(true);
        idle(5);
        // The main activity is built from this same intent, so it receives whatever the splash put
        // in it.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Drateno4GameUnityActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // The splash pauses before the main activity resumes and is stopped and destroyed after
        // it, following Android's order when one activity replaces another.
        splash.pause();
        ActivityController<Drateno4GameUnityActivity> main = Robolectric.buildActivity(Drateno4GameUnityActivity.class, next).setup();
        splash.stop().destroy();
        return main;
    }

    private static void idle(int seconds) {
        // idleFor advances the main looper's clock and runs every task that falls due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    private static AlertDialog exitDialog() {
        // Fails with a NullPointerException if no dialog was ever shown, and with an assertion
        // error if the latest one is closed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The idle lets work posted by the button's listener run before the caller checks results.
        idle(1);
    }

    @Test
    public void applicationStartInitsEachConfiguredPayChannel() {
        // Robolectric creates the manifest application before each test, so its start-up logs
        // already exist here.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Drateno4GameApplication);
        assertSame(RuntimeEnvironment.getApplication(), Drateno4GameApplication.getContext());
        assertTrue(Drateno4GameApplication.isSupportUmeng());
        assertTrue(logs("YgChannelAdapterCmcc").contains("CMCC SO AFTER"));
        // The application logs exactly once under MyApplication, so it was started only once.
        assertEquals(1, logs("MyApplication").size());
    }

    @Test
    public void lifecycleStartsAnalyticsAndAdapterOnceAndTeardownRebuilds() {
        Sim.ready("46000");
        ActivityController<Drateno4GameUnityActivity> main = launch();
        assertFalse(YgInstanceManage.isSdkDestroyed);
        Drateno4GameBasic basic = Drateno4GameBasic.getInstance();
        assertSame(main.get(), basic.getCurrentActivity());
        assertEquals(Drateno4GameUnityActivity.class.getName(), basic.getMainActivityName());
        assertTrue(logs("umeng").contains("onResume"));
        YgBasicAdapterBase adapter = basic.getCurBasicAdapter(main.get());
        // Looking up the adapter by activity or by application yields the same object.
        assertSame(adapter, basic.getCurBasicAdapter(RuntimeEnvironment.getApplication()));
        // the splash's resume and the main resume reach the same adapter: the carrier SDK starts once
        assertEquals(1, logs("GameInterface").size());

        // Destroying the main activity tears the whole SDK down, as both flags show.
        main.pause().stop().destroy();
        assertTrue(YgInstanceManage.isSdkDestroyed);
        assertTrue(Drateno4GameBasic.isDestroyed());

        ActivityController<Drateno4GameUnityActivity> again = launch();
        assertFalse(YgInstanceManage.isSdkDestroyed);
        // A relaunch builds a new Drateno4GameBasic and a new adapter. The GameInterface log grows
        // to 2, one start for each SDK lifetime.
        assertNotSame(basic, Drateno4GameBasic.getInstance());
        assertSame(again.get(), Drateno4GameBasic.getInstance().getCurrentActivity());
        assertNotSame(adapter, Drateno4GameBasic.getInstance().getCurBasicAdapter(again.get()));
        assertEquals(2, logs("GameInterface").size());
    }

    @Test
    public void channelNamesFollowSimAndPublishConfig() {
        Sim.ready("46000");
        launch();
        assertEquals("cmcc", UnitySupportBasic.getPayChannelName());
        assertEquals("txyyb01", UnitySupportBasic.getPublishChannelName());
    }

    @Test
    public void payChannelMatchingOrder() {
        launch();
        // no SIM: no operator matches, so the highest no-match priority (cmcc) wins
        assertEquals("cmcc", Drateno4GameBasic.getInstance().getPayChannelName(RuntimeEnvironment.getApplication()));
        // The SIM changes after launch with no relaunch, and the next lookup follows it.
        Sim.ready("46001");
        // the operator match beats cmcc's priority, and the SIM is matched again on each call
        assertEquals("unicom", UnitySupportBasic.getPayChannelName());
        Sim.ready("46003");
        assertEquals("telecom", UnitySupportBasic.getPayChannelName());
        // 46099 matches none of the operators, so the no-match rule gives cmcc, as with no SIM.
        Sim.ready("46099");
        assertEquals("cmcc", UnitySupportBasic.getPayChannelName());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xlarge")
    public void tabletGetsDefaultChannelWhateverTheSim() {
        Sim.ready("46001");
        launch();
        assertEquals("cmcc", UnitySupportBasic.getPayChannelName());
    }

    @Test
    public void exitConfirmReportsTrueToListenerAndUnity() {
        Sim.ready("46000");
        ActivityController<Drateno4GameUnityActivity> main = launch();
        Drateno4GameBasic.getInstance().exitGame(main.get(), listener);
        // A positive click reports a single true to the listener.
        click(exitDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, exits.size());
        assertTrue(exits.get(0));
        // the confirmed exit tore the SDK down before the game heard of it
        assertTrue(YgInstanceManage.isSdkDestroyed);

        main.pause().resume();
        UnitySupportBasic.setExitGameCallback("GameRoot", "OnExit");
        UnitySupportBasic.exitGame();
        click(exitDialog(), DialogInterface.BUTTON_POSITIVE);
        // After setExitGameCallback, a confirmed exit sends 1 to the named object and method, and
        // that is the first Unity log entry.
        assertEquals("UnitySendMessage GameRoot.OnExit(1)", logs("Unity").get(0));
    }

    @Test
    public void gameWhoseConfigNamesNoPayChannelStartsAndExits() {
        final Application app = RuntimeEnvironment.getApplication();
        final Resources res = app.getResources();
        // Returns the same one-line text for every raw resource id, so the config read at start
        // names an empty usePayChannels.
        final Resources noPayChannel = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream("usePayChannels=\n".getBytes());
            }
        };
        // The wrapper delegates to the real application through attachBaseContext and overrides
        // only getResources, so init reads the altered config.
        Drateno4GameApplication.init(new Application() {
            {
                attachBaseContext(app);
            }

            @Override
            public Resources getResources() {
                return noPayChannel;
            }
        });
        ActivityController<Drateno4GameUnityActivity> main = launch();
        // With no pay channel, the name is empty and there is no adapter, yet exit still confirms
        // and tears the SDK down.
        assertEquals("", UnitySupportBasic.getPayChannelName());
        assertNull(Drateno4GameBasic.getInstance().getCurBasicAdapter(main.get()));
        Drateno4GameBasic.getInstance().exitGame(main.get(), listener);
        click(exitDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(exits.get(0));
        assertTrue(YgInstanceManage.isSdkDestroyed);
    }

    @Test
    public void exitCancelAndBackReportFalse() {
        Sim.ready("46000");
        ActivityController<Drateno4GameUnityActivity> main = launch();
        Drateno4GameBasic.getInstance().exitGame(main.get(), listener);
        click(exitDialog(), DialogInterface.BUTTON_NEGATIVE);
        Drateno4GameBasic.getInstance().exitGame(main.get(), listener);
        // Pressing back on the dialog counts as a cancel, so both answers are false.
        exitDialog().onBackPressed();
        idle(1);
        assertEquals(2, exits.size());
        assertFalse(exits.get(0));
        assertFalse(exits.get(1));

        UnitySupportBasic.setExitGameCallback("GameRoot", "OnExit");
        UnitySupportBasic.exitGame();
        exitDialog().onBackPressed();
        idle(1);
        // Back on the Unity-started exit sends 0 to the callback.
        assertEquals("UnitySendMessage GameRoot.OnExit(0)", logs("Unity").get(0));

        // a cleared callback sends nothing to the engine
        UnitySupportBasic.setExitGameCallback("GameRoot", "");
        UnitySupportBasic.exitGame();
        click(exitDialog(), DialogInterface.BUTTON_POSITIVE);
        // With an empty method name, the confirmed exit adds no Unity log, so the count stays at
        // 1.
        assertEquals(1, logs("Unity").size());
    }

    @Test
    public void musicChoiceIsReadThroughTheChannelAdapter() {
        Sim.ready("46000");
        ActivityController<Drateno4GameUnityActivity> main = launch();
        // before the game chooses, the splash stored the carrier SDK's own setting (on)
        assertTrue(UnitySupportBasic.isMusicAvailable());
        // One setting drives both the UnitySupportBasic and the Drateno4GameBasic reads, since
        // turning it off flips both.
        Drateno4GameBasic.getInstance().setMusicAvailability(false);
        assertFalse(UnitySupportBasic.isMusicAvailable());
        assertFalse(Drateno4GameBasic.getInstance().isMusicAvailable(main.get()));
        Drateno4GameBasic.getInstance().setMusicAvailability(true);
        assertTrue(Drateno4GameBasic.getInstance().isMusicAvailable(main.get()));
    }
}
