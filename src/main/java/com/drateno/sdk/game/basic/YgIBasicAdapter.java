/*
 * Contract for a channel's basic adapter: setup, lifecycle forwarding, music state, screenshot
 * sharing and exit handling.
 */
package com.drateno.sdk.game.basic;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.drateno.sdk.game.Drateno4GameBasic;

public interface YgIBasicAdapter {
	void init(Context activity);
	void onResume(Activity activity);
    void destroy(Activity activity);
    void onPause(Activity activity);
	boolean isMusic();
	void share(Context activity, Uri screenshot);

    /**
     * The implementations shown return true when the caller should exit at once, and false when an
     * exit dialog will call the listener later.
     */
    boolean exitGame(final Activity activity, final Drateno4GameBasic.Drateno4GameExitListener listener);
}
