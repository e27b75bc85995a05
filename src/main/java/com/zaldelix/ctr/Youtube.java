/*
 * Places a play-button image over a GL surface as a thumbnail overlay, positioned by pixel margins
 * inside a RelativeLayout parent. The constructor builds the button once. showThumbnail records
 * the video ID, episode and request time, and when not attached posts UI-thread work that wraps
 * the button in a new container. hideThumbnail posts the reverse, removing that container by its
 * recorded child index. The attached flag is flipped on the caller's thread to stop double adds or
 * removals, while indexOfView is read and written only inside the posted runnables.
 */
package com.zaldelix.ctr;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drateno.ctr_original.TXYYB_01.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class Youtube {
    protected static final String TAG = "Youtube";
    protected static final String DEVELOPER_KEY = "YOUR_YOUTUBE_DEVELOPER_KEY";
    
    /**
     * Static, so every instance shares one worker thread created when the class loads.
     */
    protected static final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();

    protected static final int RECOVERY_DIALOG_REQUEST = 80563;
    /**
     * Stays false if building the button in the constructor throws, since it is set true only
     * after setImageResource returns.
     */
    protected static boolean available = false;

    protected Activity activity = null;
    protected GLSurfaceView view = null;
    protected RelativeLayout parent = null;
    protected ImageView playButton = null;
    protected String videoID = null;
    protected int episode = -1;

    /**
     * True from a show call until the next hide call; the UI work it requests may not have run
     * yet.
     */
    protected boolean attached = false;
    /**
     * Child index of the overlay container in parent, or -1 when no container is present.
     */
    protected int indexOfView = -1;
    protected long showThumbnailRequestAt = -1;

    public Youtube(Activity activity, GLSurfaceView view, RelativeLayout parent) {
        this.activity = activity;
        this.view = view;
        this.parent = parent;

        Youtube.available = false;
        playButton = new ImageView(activity);
        playButton.setImageResource(R.drawable.play_button);
        Youtube.available = true;
    }

    /// pass data to youtube thumbnail
    public void showThumbnail(final int x, final int y, int width, int height,
                              final String videoID, final int episode) {
        this.videoID = videoID;
        this.episode = episode;
        this.showThumbnailRequestAt = System.currentTimeMillis();
        // Repeated calls while attached only update the stored fields; new x and y take effect
        // only after a hide and a fresh show.
        if (!attached) {
            attached = true;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (indexOfView == -1) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.ABOVE, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        params.alignWithParent = true;
                        params.leftMargin = x;
                        params.topMargin = y;
                        RelativeLayout container = new RelativeLayout(activity);
                        parent.addView(container, params);
                        // hideThumbnail removes by this index, so a child inserted before the
                        // container would shift it.
                        indexOfView = parent.indexOfChild(container);
                        int playID = 100500;
                        RelativeLayout.LayoutParams youtubeParams =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                        RelativeLayout.LayoutParams playBtnParams =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                        playBtnParams.addRule(RelativeLayout.ALIGN_LEFT, playID);
                        playBtnParams.addRule(RelativeLayout.ALIGN_RIGHT, playID);
                        playBtnParams.addRule(RelativeLayout.ALIGN_TOP, playID);
                        playBtnParams.addRule(RelativeLayout.ALIGN_BOTTOM, playID);
                        // The same playButton instance is reused across shows; it must be detached
                        // from the old container first, which hideThumbnail does.
                        container.addView(playButton, playBtnParams);
                    }
                }
            });
        }

    }

    /// pass data to hide youtube thumbnail
    public void hideThumbnail() {
        if (attached) {
            attached = false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (indexOfView != -1) {
                        // The cast assumes the child at the stored index is still the container
                        // added by showThumbnail.
                        ViewGroup child = (ViewGroup) parent.getChildAt(indexOfView);
                        // Frees playButton from its parent so a later show can add it to a new
                        // container.
                        child.removeAllViews();
                        parent.removeViewAt(indexOfView);
                        indexOfView = -1;
                    }
                }
            });
        }
    }

    /// call to native part side on thumbnail loading
    protected native void nativeThumbnailLoaded(boolean loaded);

    /// call to native to mark episode as watched
    protected native void nativeEpisodeWatched(int episode);
}
