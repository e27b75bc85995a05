/*
 * Wraps up to three interstitial providers and tries them in a fixed priority order on each
 * showVideoBanner call: the video provider until it has shown once, then the unstable one, then
 * the stable one. Layout and lifecycle calls are forwarded to every provider that is present.
 * Video and stable may be null, but unstable is used without a null check, so it must be non-null.
 */
package com.zaldelix.ctr.ads;

import android.widget.RelativeLayout;

import com.zaldelix.ctr.L;

public class SwitcherInterstitialBanner implements InterstitialBanner {

    private String TAG = "SwitcherInterstitialBanner";

    private InterstitialBanner video;
    private InterstitialBanner unstable;
    private InterstitialBanner stable;
    private int videoshows = 0;
    private int unstableshows = 0;
    private int stableshows = 0;

    public SwitcherInterstitialBanner(InterstitialBanner pVideo, InterstitialBanner pUnstable, InterstitialBanner pStable) {
        video = pVideo;
        unstable = pUnstable;
        stable = pStable;
    }

    public InterstitialBanner getUnstableBanner() {
        return unstable;
    }

    @Override
    public boolean isAvailable() {
        // Always reports true, even when no wrapped provider could show; callers learn of failure
        // only from the result of showVideoBanner.
        return true;
    }

    @Override
    public boolean showVideoBanner() {
        L.i(TAG, "ShowVideoBanner");

        // The videoshows == 0 check limits the video provider to one successful show; after that
        // it is always skipped.
        if ( video != null && videoshows == 0 && video.showVideoBanner()) {
            L.i(TAG, "show video " + videoshows);
            ++videoshows;
        } else if (unstable.showVideoBanner()) {
            ++unstableshows;
            L.i(TAG, "show unstable " + unstableshows);
        } else if (stable != null && stable.showVideoBanner()) {
            L.i(TAG, "show stable " + stableshows);
            ++stableshows;
        } else {
            L.i(TAG, "Nothing to show");
            return false;
        }
        return true;
    }

    @Override
    public void setLayout(RelativeLayout pLayout) {
        if( video != null ) video.setLayout(pLayout);
        unstable.setLayout(pLayout);
        if( stable != null ) stable.setLayout(pLayout);
    }

    @Override
    public void onDestroy() {
        if( video != null ) video.onDestroy();
        unstable.onDestroy();
        if( stable != null ) stable.onDestroy();
    }

    @Override
    public void onPause() {
        if( video != null ) video.onPause();
        if( stable != null ) stable.onPause();
        unstable.onPause();
    }

    @Override
    public void onResume() {
        if( video != null ) video.onResume();
        if( stable != null ) stable.onResume();
        unstable.onResume();
    }
}
