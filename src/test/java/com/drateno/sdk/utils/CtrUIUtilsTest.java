/*
 * Robolectric tests of UIUtils covering four areas: the single loading dialog kept in a static
 * field, the result dialog, animations chosen by type constant, and resource ids looked up by
 * name. Each test gets a freshly set-up plain Activity. The loading dialog is hidden after each
 * test so the static dialog does not carry over to the next one.
 */
package com.drateno.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.drateno.ctr_original.TXYYB_01.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CtrUIUtilsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Hiding when nothing is shown has to be harmless, since most tests never show the dialog.
        UIUtils.hideLoadingDialog();
    }

    @Test
    public void loadingDialogShownOnceThenHidden() {
        UIUtils.showLoadingDialog(activity);
        // While a dialog is showing, a second call neither shows another one nor applies its
        // cancelable argument, as the count of 1 and the non-cancelable check show.
        UIUtils.showLoadingDialog(activity, true);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The spinner image inside the dialog layout carries a rotation that repeats without end.
        ImageView spinner = (ImageView) dialog.findViewById(R.id.drateno_4_olgame_loading_anim_common);
        Animation anim = spinner.getAnimation();
        assertTrue(anim instanceof RotateAnimation);
        assertEquals(Animation.INFINITE, anim.getRepeatCount());

        UIUtils.hideLoadingDialog();
        assertFalse(dialog.isShowing());
        // Once hidden, the next call builds and shows a new dialog. The count therefore reaches 2,
        // and its cancelable argument now takes effect.
        UIUtils.showLoadingDialog(activity, true);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void loadingDialogOfAFinishingActivityIsHiddenAndNotShownAgain() {
        UIUtils.showLoadingDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        activity.finish();
        // Hiding with a finishing activity dismisses the dialog and clears the static field to
        // null.
        UIUtils.hideLoadingDialog(activity);
        assertFalse(dialog.isShowing());
        assertNull(UIUtils.sLoadingWindow);
        // A finishing activity gets no new dialog, so the shown count stays at 1.
        UIUtils.showLoadingDialog(activity);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void resultDialog() {
        AlertDialog d = UIUtils.buildResultDialog(activity, "Title", "Paid");
        d.show();
        assertEquals("Title", shadowOf(d).getTitle().toString());
        assertEquals("Paid", shadowOf(d).getMessage().toString());
        // The positive button carries a fixed label given as an escape sequence. No negative
        // button is shown, and the dialog can be cancelled.
        assertEquals("\u786e\u5b9a", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, d.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertTrue(shadowOf(d).isCancelable());
    }

    @Test
    public void animationsOfEachType() {
        Class<?>[] kinds = {RotateAnimation.class, AlphaAnimation.class, AlphaAnimation.class, AnimationSet.class,
                TranslateAnimation.class, TranslateAnimation.class, ScaleAnimation.class, ScaleAnimation.class};
        long[] durations = {20000, 1200, 1200, 700, 500, 500, 300, 300};
        // The loop indexes both arrays by the type constant, so it relies on the constants running
        // from 0 up to ANIM_ZOOM_OUT in this order.
        for (int type = UIUtils.ANIM_SPIN; type <= UIUtils.ANIM_ZOOM_OUT; type++) {
            Animation a = UIUtils.createAnimation(type);
            assertSame(kinds[type], a.getClass());
            // The spin is read with getDuration and the others with computeDurationHint. For a set
            // such as slide-from-bottom, computeDurationHint takes its longest child, here 700.
            assertEquals(durations[type], type == UIUtils.ANIM_SPIN ? a.getDuration() : a.computeDurationHint());
        }
        assertEquals(2, ((AnimationSet) UIUtils.createAnimation(UIUtils.ANIM_SLIDE_FROM_BOTTOM)).getAnimations().size());
        // An unknown type gives null rather than a default animation.
        assertNull(UIUtils.createAnimation(99));
    }

    @Test
    public void resourceLookupsByName() {
        // Each lookup by name must match the id generated in R; getResString returns the text
        // itself.
        assertEquals(R.id.drateno_4_olgame_loading_anim_common, UIUtils.getResId(activity, "drateno_4_olgame_loading_anim_common"));
        assertEquals(R.drawable.icon, UIUtils.getResDrawable(activity, "icon"));
        assertEquals(R.layout.drateno_4_olgame_loading_common, UIUtils.getResLayout(activity, "drateno_4_olgame_loading_common"));
        assertEquals(R.raw.drateno_4_game_common_config, UIUtils.getResRaw(activity, "drateno_4_game_common_config"));
        assertEquals(activity.getString(R.string.app_name), UIUtils.getResString(activity, "app_name"));
        // An unknown name yields 0 instead of throwing.
        assertEquals(0, UIUtils.getResLayout(activity, "no_such_layout"));
        assertEquals(0, UIUtils.getResAnim(activity, "no_such_anim"));
    }
}
