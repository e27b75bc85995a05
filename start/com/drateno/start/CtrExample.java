/*
 * Runnable walk-through of the game-side helpers that prints what each step produces. It builds
 * its activity with Robolectric, so it must run inside a Robolectric environment. It shows a
 * two-button alert and shows the thumbnail twice before hiding it. It then drives the interstitial
 * switcher until no banner has an ad, and finally shows the loading dialog twice before hiding it.
 */
package com.drateno.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.opengl.GLSurfaceView;
import android.widget.RelativeLayout;

import com.drateno.sdk.utils.UIUtils;
import com.zaldelix.ctr.AndroidUI;
import com.zaldelix.ctr.Youtube;
import com.zaldelix.ctr.ads.InterstitialBanner;
import com.zaldelix.ctr.ads.SwitcherInterstitialBanner;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * README example of the game-side helpers: an alert, the video thumbnail, the interstitial
 * switcher over banners the game hands in (simple ones here), and the loading dialog.
 */
public class CtrExample implements Runnable {

    /** A banner as a game would hand it in: it has an ad to show or not. */
    static class Banner implements InterstitialBanner {
        final String name;
        boolean hasAd;
        Banner(String name, boolean hasAd) { this.name = name; this.hasAd = hasAd; }
        public boolean isAvailable() { return hasAd; }
        /**
         * Prints only when an ad is available. The return value tells the switcher whether this
         * banner was shown.
         */
        public boolean showVideoBanner() { if (hasAd) System.out.println("  banner shown: " + name); return hasAd; }
        public void setLayout(RelativeLayout pLayout) { }
        public void onDestroy() { }
        public void onPause() { }
        public void onResume() { }
    }

    @Override
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // No listeners are passed; the alert is built and shown only to report its state and
        // button labels.
        AlertDialog alert = AndroidUI.buildAlert(activity, "Buy", "Buy the sword?", "Yes", null, "No", null, null).show();
        System.out.println("alert shown: " + alert.isShowing() + ", buttons: "
                + alert.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "/" + alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText());

        RelativeLayout parent = new RelativeLayout(activity);
        activity.setContentView(parent);
        Youtube youtube = new Youtube(activity, new GLSurfaceView(activity), parent);
        youtube.showThumbnail(30, 40, 100, 60, "video1", 1);
        // The second show reuses the container, so one child is printed, and after the hide none.
        youtube.showThumbnail(30, 40, 100, 60, "video2", 2);
        System.out.println("thumbnail containers after two shows: " + parent.getChildCount());
        youtube.hideThumbnail();
        System.out.println("thumbnail containers after hide: " + parent.getChildCount());

        Banner video = new Banner("video", true), unstable = new Banner("unstable", true), stable = new Banner("stable", true);
        SwitcherInterstitialBanner switcher = new SwitcherInterstitialBanner(video, unstable, stable);
        System.out.println("interstitial 1:");
        // Expected output: the video banner on the first call, unstable on the second, stable on
        // the third and false on the fourth.
        switcher.showVideoBanner();
        System.out.println("interstitial 2:");
        switcher.showVideoBanner();
        unstable.hasAd = false;
        System.out.println("interstitial 3 (unstable has none):");
        switcher.showVideoBanner();
        stable.hasAd = false;
        System.out.println("interstitial 4 (none has an ad): " + switcher.showVideoBanner());

        // Earlier dialogs, such as the alert above, are already in the shown list, so the count is
        // taken relative to this baseline.
        int before = ShadowDialog.getShownDialogs().size();
        UIUtils.showLoadingDialog(activity);
        // A second call while the dialog is showing adds none, so the printed count is 1.
        UIUtils.showLoadingDialog(activity);
        Dialog loading = ShadowDialog.getLatestDialog();
        System.out.println("loading dialogs shown after two calls: " + (ShadowDialog.getShownDialogs().size() - before)
                + ", showing: " + loading.isShowing());
        // Hiding dismisses that same dialog, so false is printed.
        UIUtils.hideLoadingDialog();
        System.out.println("loading dialog showing after hide: " + loading.isShowing());
    }
}
