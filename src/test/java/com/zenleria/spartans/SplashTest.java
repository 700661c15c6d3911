/*
 * Robolectric tests of the splash screen, in which idleFor moves the main looper's fake clock and
 * runs the work that falls due. The first test launches the manifest's launcher through
 * AppLaunch.start and checks the image, the white background and the exact 2000 ms point at which
 * AppActivity starts. The second plays a TSplashSequence directly and checks order, per-splash
 * durations and how often the listener is called. The third checks that a SplashActivity that is
 * not the task root finishes during create. Colours are checked by sampling one pixel of the shown
 * bitmap.
 */
package com.zenleria.spartans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evsanex.igame.R;
import com.ta2.sdk.TAssetSplash;
import com.ta2.sdk.TResSplash;
import com.ta2.sdk.TSplashListener;
import com.ta2.sdk.TSplashSequence;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Expected ARGB colours at the sampled pixel of the asset splash image and of R.drawable.icon.
     */
    private static final int SPLASH_BLUE = 0xFF2E86C1;
    private static final int ICON_RED = 0xFFC0392B;

    /**
     * A one-element array lets the anonymous listener count calls; JUnit builds a new instance per
     * test, so each test starts at 0.
     */
    private final int[] finished = new int[1];
    private final TSplashListener listener = new TSplashListener() {
        @Override
        public void onFinish() {
            finished[0]++;
        }
    };

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int centrePixel(ImageView iv) {
        // Throws ClassCastException if the image view holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) iv.getDrawable()).getBitmap().getPixel(24, 24);
    }

    @Test
    public void splashShowsTheAssetImageOnWhiteFor2000msThenStartsAppActivity() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Taken before launch so the 2000 ms is measured from when the splash went up, however far
        // setup moved the clock.
        long shown = SystemClock.uptimeMillis();
        Activity splash = AppLaunch.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        RelativeLayout layout = (RelativeLayout) ((android.view.ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        ImageView iv = (ImageView) layout.getChildAt(0);
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals(Color.WHITE, ((ColorDrawable) layout.getBackground()).getColor());
        assertEquals(SPLASH_BLUE, centrePixel(iv));

        // Idles to 1 ms short of the 2000 ms mark; for example, if setup took 5 ms this idles 1994
        // ms, and nothing may have started yet.
        idleFor(shown + 1999 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // The last millisecond reaches exactly 2000 ms, when the splash must start AppActivity and
        // finish.
        idleFor(1);
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void sequencePlaysInTheOrderAddedAndFinishesAtOnceWhenEmpty() {
        // A plain Activity hosts the views, so the sequence is tested apart from SplashActivity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layout = new RelativeLayout(activity);
        ImageView iv = new ImageView(activity);
        TSplashSequence sequence = new TSplashSequence();
        sequence.addSplash(new TResSplash(layout, iv, 1000, Color.BLACK, R.drawable.icon));
        sequence.addSplash(new TAssetSplash(layout, iv, 3000, Color.WHITE, "dt_splash_image/splash_0.png"));
        sequence.play(activity, listener);
        // play shows the first splash at once, before any idling.
        assertEquals(ICON_RED, centrePixel(iv));
        assertEquals(Color.BLACK, ((ColorDrawable) layout.getBackground()).getColor());
        // At 1000 ms the second splash replaces the first in the same view.
        idleFor(1000);
        assertEquals(SPLASH_BLUE, centrePixel(iv));
        // 2999 ms is 1 ms short of the second splash's 3000 ms, so onFinish must not have run yet.
        idleFor(2999);
        assertEquals(0, finished[0]);
        idleFor(1);
        assertEquals(1, finished[0]);

        // An empty sequence calls onFinish inside play itself, raising the count from 1 to 2
        // without any idling.
        new TSplashSequence().play(activity, listener);
        assertEquals(2, finished[0]);
    }

    @Test
    public void splashThatIsNotTheTaskRootFinishesAtOnce() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        // buildActivity only constructs the activity, so this takes effect before onCreate runs.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();
        assertTrue(controller.get().isFinishing());
    }
}
