/*
 * Robolectric tests of the game-side Android helpers. AndroidUI builds alerts, a progress dialog
 * and an item description view, and Youtube places a video thumbnail over the game view. The
 * listener helpers append their names to one events list, so a single string comparison checks
 * both which callbacks ran and their order.
 */
package com.zaldelix.ctr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateno.ctr_original.TXYYB_01.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CtrJobsTest {

    private Activity activity;
    /**
     * Filled by the click and cancel helpers in the order the dialogs call them. JUnit makes a new
     * instance per test, so the list starts empty each time.
     */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private DialogInterface.OnClickListener click(final String name) {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                events.add(name);
            }
        };
    }

    private DialogInterface.OnCancelListener cancel(final String name) {
        return new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                events.add(name);
            }
        };
    }

    /**
     * Reads the text of the TextView found by id inside v.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void alertsProgressAndDescription() {
        // The one-button form hides the negative button and uses the app icon.
        AlertDialog one = AndroidUI.buildAlert(activity, "T", "M", "OK", click("ok")).show();
        assertEquals("T", shadowOf(one).getTitle().toString());
        assertEquals("M", shadowOf(one).getMessage().toString());
        assertEquals("OK", one.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, one.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        ImageView icon = (ImageView) one.findViewById(android.R.id.icon);
        assertEquals(R.drawable.icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        one.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // cancel() on a dialog with a cancel listener has to record "cancel2".
        AlertDialog withCancel = AndroidUI.buildAlert(activity, "T", "M", "OK", click("ok2"), cancel("cancel2")).show();
        withCancel.cancel();

        // The full form takes positive and negative labels, each with a listener, plus a cancel
        // listener; clicking "No" records "no3".
        AlertDialog two = AndroidUI.buildAlert(activity, "T", "M", "OK", click("ok3"), "No", click("no3"), cancel("cancel3")).show();
        assertEquals("No", two.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        two.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Null click listeners are accepted, and cancelling still reaches the cancel listener.
        AlertDialog again = AndroidUI.buildAlert(activity, "T", "M", "OK", null, "No", null, cancel("cancel4")).show();
        again.cancel();
        // Dialog callbacks may arrive through the main looper, so it is drained before the events
        // are compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ok, cancel2, no3, cancel4]", events.toString());

        // The progress dialog is an indeterminate spinner that cannot be cancelled.
        ProgressDialog progress = AndroidUI.buildProgressDialog(activity, "Loading");
        progress.show();
        assertTrue(progress.isIndeterminate());
        assertFalse(shadowOf(progress).isCancelable());
        assertEquals(ProgressDialog.STYLE_SPINNER, shadowOf(progress).getProgressStyle());
        assertEquals("Loading", shadowOf(progress).getMessage().toString());

        View d = AndroidUI.descriptionView(activity, "Sword", "Desc", "a sharp sword", "Price", "2 yuan");
        // The description view comes back unattached, for the caller to place.
        assertNull(d.getParent());
        assertEquals("Sword", text(d, R.id.item_name));
        assertEquals("Desc", text(d, R.id.description));
        assertEquals("a sharp sword", text(d, R.id.descriptionText));
        assertEquals("Price", text(d, R.id.price));
        assertEquals("2 yuan", text(d, R.id.priceText));
    }

    @Test
    public void thumbnailShowUpdateHideShow() {
        RelativeLayout parent = new RelativeLayout(activity);
        View game = new View(activity);
        parent.addView(game);
        activity.setContentView(parent);
        // The parent holds the game view at index 0, so the thumbnail container is expected at
        // index 1.
        Youtube youtube = new Youtube(activity, new GLSurfaceView(activity), parent);

        // On the first show, the container gets left and top margins from the first two arguments
        // and holds only the play button.
        youtube.showThumbnail(30, 40, 100, 60, "vid1", 1);
        assertEquals(2, parent.getChildCount());
        RelativeLayout container = (RelativeLayout) parent.getChildAt(1);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
        assertEquals(30, lp.leftMargin);
        assertEquals(40, lp.topMargin);
        assertEquals(1, container.getChildCount());
        ImageView play = (ImageView) container.getChildAt(0);
        assertEquals(R.drawable.play_button, shadowOf(play.getDrawable()).getCreatedFromResId());

        // A second show while visible reuses the same container and keeps its position at 30, yet
        // stores the new video id and episode.
        youtube.showThumbnail(70, 80, 100, 60, "vid2", 2);
        assertEquals(2, parent.getChildCount());
        assertSame(container, parent.getChildAt(1));
        assertEquals(30, lp.leftMargin);
        assertEquals("vid2", youtube.videoID);
        assertEquals(2, youtube.episode);

        // Hiding twice is harmless. The container is taken out of the parent and emptied, leaving
        // the game view in place.
        youtube.hideThumbnail();
        youtube.hideThumbnail();
        assertEquals(1, parent.getChildCount());
        assertSame(game, parent.getChildAt(0));
        assertEquals(0, container.getChildCount());

        // Showing after a hide places a container at the new margins and reuses the same play
        // button view.
        youtube.showThumbnail(5, 6, 100, 60, "vid3", 3);
        assertEquals(2, parent.getChildCount());
        RelativeLayout second = (RelativeLayout) parent.getChildAt(1);
        assertEquals(5, ((RelativeLayout.LayoutParams) second.getLayoutParams()).leftMargin);
        assertSame(play, second.getChildAt(0));
    }
}
