/*
 * Robolectric tests of SwitcherInterstitialBanner, which takes a video, an unstable and a stable
 * banner and shows one of them per call. The test banners record shows and lifecycle calls in a
 * shared log, so each test checks the exact sequence with one string comparison.
 */
package com.zaldelix.ctr.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CtrSwitcherTest {

    private final List<String> log = new ArrayList<String>();

    /** A game's banner as it would hand it in: shows when it has an ad, records the calls. */
    private class Banner implements InterstitialBanner {
        final String name;
        boolean hasAd;

        Banner(String name, boolean hasAd) {
            this.name = name;
            this.hasAd = hasAd;
        }

        public boolean isAvailable() {
            return hasAd;
        }

        public boolean showVideoBanner() {
            // Only a banner with an ad records a show, so a failed attempt leaves no trace in the
            // log.
            if (hasAd) log.add("show " + name);
            return hasAd;
        }

        public void setLayout(RelativeLayout pLayout) {
            log.add("layout " + name);
        }

        public void onDestroy() {
            log.add("destroy " + name);
        }

        public void onPause() {
            log.add("pause " + name);
        }

        public void onResume() {
            log.add("resume " + name);
        }
    }

    @Test
    public void videoOnceThenUnstableThenStable() {
        Banner video = new Banner("video", true), unstable = new Banner("unstable", true), stable = new Banner("stable", true);
        SwitcherInterstitialBanner s = new SwitcherInterstitialBanner(video, unstable, stable);
        // The first call shows the video and the second goes to unstable, so the video is shown
        // only once.
        assertTrue(s.showVideoBanner());
        assertTrue(s.showVideoBanner());
        unstable.hasAd = false;
        // With unstable empty, stable is used; with both empty, the call returns false and logs
        // nothing.
        assertTrue(s.showVideoBanner());
        stable.hasAd = false;
        assertFalse(s.showVideoBanner());
        assertEquals("[show video, show unstable, show stable]", log.toString());
    }

    @Test
    public void videoDeclinedIsTriedAgainAndNullSourcesAreSkipped() {
        Banner video = new Banner("video", false), unstable = new Banner("unstable", true);
        SwitcherInterstitialBanner s = new SwitcherInterstitialBanner(video, unstable, null);
        // A video with no ad is passed over for unstable and is not counted as shown. It is
        // therefore tried again and shown once it has an ad.
        assertTrue(s.showVideoBanner());
        video.hasAd = true;
        assertTrue(s.showVideoBanner());
        unstable.hasAd = false;
        video.hasAd = true;
        // The video is now spent, unstable has none and the stable slot is null, so the call
        // returns false without an exception.
        assertFalse(s.showVideoBanner());
        assertEquals("[show unstable, show video]", log.toString());

        log.clear();
        // With only the unstable banner set, the show and every lifecycle call reach it, and the
        // null slots are skipped.
        SwitcherInterstitialBanner only = new SwitcherInterstitialBanner(null, new Banner("u", true), null);
        assertTrue(only.showVideoBanner());
        only.setLayout(new RelativeLayout(RuntimeEnvironment.getApplication()));
        only.onPause();
        only.onResume();
        only.onDestroy();
        assertEquals("[show u, layout u, pause u, resume u, destroy u]", log.toString());
    }

    @Test
    public void lifecycleReachesEveryBanner() {
        SwitcherInterstitialBanner s = new SwitcherInterstitialBanner(
                new Banner("v", true), new Banner("u", true), new Banner("s", true));
        s.setLayout(new RelativeLayout(RuntimeEnvironment.getApplication()));
        s.onPause();
        s.onResume();
        s.onDestroy();
        // The order differs by call: layout and destroy go video, unstable, stable, while pause
        // and resume go video, stable, unstable.
        assertEquals("[layout v, layout u, layout s, pause v, pause s, pause u, "
                + "resume v, resume s, resume u, destroy v, destroy u, destroy s]", log.toString());
    }
}
