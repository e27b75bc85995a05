/*
 * Base class for banner ads shown inside an Activity. The constructor prepares wrap-content layout
 * parameters that pin the banner to the bottom centre of a RelativeLayout. Subclasses attach to a
 * layout and show or hide the banner, and the lifecycle hooks do nothing unless overridden.
 */
package com.zaldelix.ctr.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public abstract class AdBanner {

	protected Activity activity;
	protected RelativeLayout.LayoutParams params;
	protected RelativeLayout layout;

	/**
	 * Starts true and changes only through setAvailable.
	 */
	private boolean available = true;

	AdBanner(Activity pActivity) {
		activity = pActivity;
		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ABOVE);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.alignWithParent = true;
	}

	public abstract void setLayout(RelativeLayout pLayout);

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean pAvailable) {
		available = pAvailable;
	}

	public abstract void showBanner();

	public abstract void hideBanner();

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
