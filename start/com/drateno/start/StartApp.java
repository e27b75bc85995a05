/*
 * The launcher intent is opened first, then the paused main looper is advanced one task at a time
 * for up to 60 seconds of simulated uptime. After each task, every activity the front one started
 * is opened and becomes the new front. A new screen is recorded only when the front's described
 * view tree differs from the last recorded one. The shared screens list supplies both the returned
 * sequence and the running index used in PNG names.
 */
package com.drateno.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start as a device runs it: the manifest's launcher activity with window focus, its
 * main looper run through the delays it posts, then each activity the app asks for. Every screen
 * is printed (activity and its views) and written as a PNG under target/screens/.
 */
public class StartApp implements Runnable {

    /** Simulated time after which the start stops waiting for more screens. */
    private static final long MAX_MS = 60_000;

    /** One screen: the activity in front and what its views show. */
    public static final class Screen {
        public final Activity activity;
        /**
         * The text form from describe, kept so later states can be compared with it as plain
         * strings.
         */
        public final String shows;

        Screen(Activity activity, String shows) {
            this.activity = activity;
            this.shows = shows;
        }
    }

    /**
     * The preference file is read after the start loop, so it shows what the app wrote during the
     * whole run.
     */
    @Override
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        start();
        System.out.println("SharedPreferences Drateno_4_game_Music: "
                + app.getSharedPreferences("Drateno_4_game_Music", 0).getAll());
    }

    public List<Screen> start() {
        Application app = RuntimeEnvironment.getApplication();
        List<Screen> screens = new ArrayList<>();
        ActivityController<? extends Activity> front =
                open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), screens);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // SystemClock here is Robolectric's simulated clock, so the 60-second limit counts posted
        // delays rather than real time.
        long end = SystemClock.uptimeMillis() + MAX_MS;
        // Keeps going while tasks are queued: a looper that is not idle, or a next scheduled time
        // other than zero. A splash that posts a 3000 ms delay makes runToNextTask advance the
        // clock 3000 ms and run it.
        while (SystemClock.uptimeMillis() < end
                && (!looper.isIdle() || !looper.getNextScheduledTaskTime().equals(Duration.ZERO))) {
            looper.runToNextTask();
            Intent next;
            // Drains every start request; open records each new activity's first screen itself.
            while ((next = shadowOf(front.get()).getNextStartedActivity()) != null) {
                ActivityController<? extends Activity> opened = open(next, screens);
                // A null controller means the class is not in this app, so the current front
                // stays.
                if (opened != null) {
                    // The old front is stopped but destroyed only when finishing, so an activity
                    // that stays in the back stack keeps its state.
                    front.stop();
                    if (front.get().isFinishing()) {
                        front.destroy();
                    }
                    front = opened;
                }
            }
            String shows = describe(front.get().getWindow().getDecorView(), "");
            // Compares with the last screen of any activity, so only a visible change adds a
            // screen; a finishing front is never recorded.
            if (!front.get().isFinishing() && !shows.equals(screens.get(screens.size() - 1).shows)) {
                screens.add(show(front.get(), shows, screens.size()));
            }
        }
        return screens;
    }

    /** Starts the asked-for activity and shows its first screen; null when this app has no such class. */
    private ActivityController<? extends Activity> open(Intent intent, List<Screen> screens) {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("asked for " + name + ": not in this app");
            return null;
        }
        // setup drives the activity through create, start and resume, and window focus is given as
        // a device would give it.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
        View decor = controller.get().getWindow().getDecorView();
        screens.add(show(controller.get(), describe(decor, ""), screens.size()));
        return controller;
    }

    private static Screen show(Activity activity, String shows, int index) {
        String name = activity.getClass().getSimpleName();
        // Names are numbered from 1 and zero-padded; index 0 for SplashActivity gives
        // 01-SplashActivity.png.
        File png = new File("target/screens", String.format("%02d-%s.png", index + 1, name));
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a view not yet laid out still
        // gets a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("screen " + (index + 1) + ": " + activity.getClass().getName() + " -> " + png
                + "\n" + shows);
        return new Screen(activity, shows);
    }

    /** The view tree, one view a line: class, size, background, image or text. */
    private static String describe(View view, String indent) {
        // A view that is not VISIBLE yields an empty string, so its whole subtree is left out.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A line reads like "  TextView 200x50 text="Start"", with the indent growing two spaces
        // per level.
        StringBuilder out = new StringBuilder(indent).append(view.getClass().getSimpleName())
                .append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        if (view.getBackground() != null) {
            out.append(" background=").append(describe(view, view.getBackground()));
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.append(" image=").append(describe(view, ((ImageView) view).getDrawable()));
        }
        if (view instanceof TextView) {
            out.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(describe(group.getChildAt(i), indent + "  "));
            }
        }
        return out.toString();
    }

    private static String describe(View view, Drawable drawable) {
        // A positive id means the drawable came from a resource and is shown by name, such as
        // @drawable/bg.
        int resId = shadowOf(drawable).getCreatedFromResId();
        if (resId > 0) {
            return "@" + view.getResources().getResourceTypeName(resId) + "/"
                    + view.getResources().getResourceEntryName(resId);
        }
        if (drawable instanceof ColorDrawable) {
            // Printed as eight hex digits of ARGB; opaque red gives #FFFF0000.
            return String.format("#%08X", ((ColorDrawable) drawable).getColor());
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight();
        }
        // Other drawables are shown only by their class name.
        return drawable.getClass().getSimpleName();
    }
}
