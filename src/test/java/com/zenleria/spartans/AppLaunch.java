/*
 * Starts the manifest's launcher activity, advances the main looper's clock by 2000 ms so its
 * delayed work runs, then builds the activity that it started and returns it as an AppActivity.
 * start turns an intent that names a component into an activity that Robolectric has created,
 * started and resumed, and prints its view tree through describe, which recurses depth first.
 * launch relies on the launcher having started an activity within those 2000 ms; if none was
 * started, getNextStartedActivity gives null and start fails on it.
 */
package com.zenleria.spartans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Launches the app as Android would: the manifest's launcher activity, then the activity that it
 * starts, printing each step and what the screen holds.
 */
public final class AppLaunch {
    public static AppActivity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application created: " + app.getClass().getName());
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Runs every main-looper task that falls due within the next 2000 ms of the fake clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        System.out.println("after 2000 ms: " + splash.getClass().getSimpleName() + (splash.isFinishing() ? " finishing" : " still up"));
        // The cast throws ClassCastException if the started activity is not an AppActivity.
        return (AppActivity) start(shadowOf(splash).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, with this intent as its
        // getIntent.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println(cls.getSimpleName() + " created and resumed; the screen holds:");
        // Starting at android.R.id.content prints only the views from setContentView, not the
        // window decor around them.
        describe(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        return activity;
    }

    private static void describe(View view, String indent) {
        String line = indent + view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : " (not visible)");
        if (view.getBackground() instanceof ColorDrawable) {
            // %08X prints the ARGB int as eight hex digits, so opaque white reads #FFFFFFFF.
            line += String.format(" on #%08X", ((ColorDrawable) view.getBackground()).getColor());
        }
        // The intrinsic size is the drawable's own size, not the view's size.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line += " showing a " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x"
                    + ((ImageView) view).getDrawable().getIntrinsicHeight() + " image";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
