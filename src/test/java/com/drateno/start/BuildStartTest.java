/*
 * Runs the whole start sequence through StartApp and checks the three screens it passes through.
 * First comes the channel logo splash, then the splash activity showing the generated logo, then
 * the Unity game activity, with the music choice stored in shared preferences.
 */
package com.drateno.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.drateno.sdk.game.Drateno4GameSplashActivity;
import com.drateno.sdk.game.Drateno4GameUnityActivity;
import com.drateno.sdk.game.Drateno4GameUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode draws real bitmaps, so sameAs below compares actual pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuildStartTest {

    @Test
    public void startShowsChannelLogoThenSplashLogoThenGameAndStoresMusicChoice() {
        List<StartApp.Screen> screens = new StartApp().start();

        assertEquals(3, screens.size());
        assertTrue(screens.get(0).activity instanceof Drateno4GameSplashActivity);
        // The screen's description doubles as the failure message, so a mismatch prints what was
        // shown.
        assertTrue(screens.get(0).shows, screens.get(0).shows.contains("image=@drawable/drateno_4_game_logo_txyyb01"));

        Drateno4GameSplashActivity splash = (Drateno4GameSplashActivity) screens.get(1).activity;
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        // The logo is the background of the last child in the splash layout.
        BitmapDrawable logo = (BitmapDrawable) layout.getChildAt(layout.getChildCount() - 1).getBackground();
        assertTrue(logo.getBitmap().sameAs(Drateno4GameUtils.createYodo1Splash(splash)));
        // The second splash has already finished itself by the time start returns.
        assertTrue(splash.isFinishing());

        assertTrue(screens.get(2).activity instanceof Drateno4GameUnityActivity);
        assertEquals("true", RuntimeEnvironment.getApplication()
                .getSharedPreferences("Drateno_4_game_Music", 0).getString("isSetMusic", null));
    }
}
