/*
 * Contract for interstitial ad providers: report availability, try to show an ad, attach to a
 * layout, and follow lifecycle calls.
 */
package com.zaldelix.ctr.ads;

import android.widget.RelativeLayout;

public interface InterstitialBanner {
    boolean isAvailable();

    boolean showVideoBanner();

    void setLayout(RelativeLayout pLayout);

    void onDestroy();

    void onPause();

    void onResume();
}
