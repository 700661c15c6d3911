/*
 * Launches the game under Robolectric and checks AppActivity's setup along with the static calls
 * the native game makes: screen flags, the GL view, connectivity toasts, location forwarding, the
 * keyboard workaround, memory and version queries, the crash-report user id and restart
 * scheduling.
 */
package com.zenleria.spartans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.game.sdk.HuosdkManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launchCreatesTheApplicationThenSplashThenAppActivity() throws Exception {
        // Robolectric builds the Application named in the manifest before the test runs, so the
        // custom class is already in place.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CGameApplication);
        AppActivity app = AppLaunch.launch();
        assertSame(app, AppActivity.getCurrentActivity());
        assertFalse(app.isFinishing());
    }

    @Test
    public void onCreateKeepsTheScreenOnShowsTheGlViewAndHandsTheLifecycleToTheSdk() throws Exception {
        AppActivity app = AppLaunch.launch();
        assertTrue((app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ViewGroup content = app.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        HuosdkManager channel = HuosdkManager.getInstance();
        assertEquals(0, channel.floatX);
        // The channel's float position is the left edge and half the display height down; a
        // display 1920 pixels high gives floatY 960.
        assertEquals(app.getResources().getDisplayMetrics().heightPixels / 2, channel.floatY);
    }

    @Test
    public void lostConnectionShowsAToastAndAPresentOneShowsNone() throws Exception {
        AppActivity app = AppLaunch.launch();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network comes first: the broadcast reaches the receiver but must show
        // no toast.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so the looper is idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The count is cumulative within the test, so 1 means only the offline broadcast showed a
        // toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void locationFixesReachTheGameWhileResumedOnly() throws Exception {
        // Granted before launch, because onResume requests updates only when coarse location is
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppActivity app = AppLaunch.launch();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(37.5);
        fix.setLongitude(22.4);
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowAppActivity.committedLocation captures what commitLocation received.
        assertArrayEquals(new double[] {37.5, 22.4}, ShadowAppActivity.committedLocation, 0);

        ShadowAppActivity.committedLocation = null;
        app.onPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // Two minutes later, stamped with the current elapsed time and 1 degree of latitude (about
        // 111 km) away, this position would pass both the 60 s and the 100 m limits if the
        // listener were still registered; a null result therefore shows that onPause removed it.
        Location later = new Location(LocationManager.NETWORK_PROVIDER);
        later.setLatitude(38.5);
        later.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(later);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAppActivity.committedLocation);
    }

    @Test
    public void keyboardWorkaroundFitsTheContentChildToTheVisibleFrame() throws Exception {
        AppActivity app = AppLaunch.launch();
        View child = ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
        Rect frame = new Rect();
        child.getWindowVisibleDisplayFrame(frame);
        // After launch, the workaround has already fitted the content child to the visible frame.
        assertEquals(frame.height(), child.getLayoutParams().height);

        RuntimeEnvironment.setQualifiers("+land");
        // Turning to landscape changes the visible frame; dispatching a global layout runs the
        // workaround again.
        child.getViewTreeObserver().dispatchOnGlobalLayout();
        Rect turned = new Rect();
        child.getWindowVisibleDisplayFrame(turned);
        assertEquals(turned.height(), child.getLayoutParams().height);
    }

    @Test
    public void staticCallsOfTheNativeGame() throws Exception {
        AppActivity app = AppLaunch.launch();
        assertEquals("1", AppActivity.getAppVersionCode());

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 123456789L;
        shadowOf(am).setMemoryInfo(info);
        // Available memory that fits in an int is returned as is.
        assertEquals(123456789, AppActivity.GetRemainMemory());
        info.availMem = 3L << 30;
        shadowOf(am).setMemoryInfo(info);
        // 3L << 30 is 3221225472 bytes, above Integer.MAX_VALUE (2147483647), so the result is
        // capped.
        assertEquals(Integer.MAX_VALUE, AppActivity.GetRemainMemory());

        // Reads the host machine's /proc/meminfo, so the test needs a host that has that file; the
        // digits of its first line, in kB, must match getDeviceTotalMemory.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String memTotal = reader.readLine().replaceAll("[^0-9]", "");
            assertEquals(Integer.parseInt(memTotal), AppActivity.getDeviceTotalMemory());
        }

        AppActivity.setBuglyUserId(2, "abc", "1001");
        // The three arguments are joined with colons: 2, abc and 1001 give 2:abc:1001.
        assertEquals("2:abc:1001", CrashReport.getUserId());
    }

    @Test
    public void restartSchedulesTheLaunchIntentAndFinishes() throws Exception {
        AppActivity app = AppLaunch.launch();
        long now = ShadowSystem.currentTimeMillis();
        AppActivity.restartApplication(5000);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        // The alarm fires 5000 ms after the shadow clock's current time.
        assertEquals(now + 5000, alarm.getTriggerAtMs());
        // The scheduled intent targets SplashActivity, so the app restarts through its splash
        // screen.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(app.isFinishing());

        // Without a context, restart returns false.
        assertFalse(CGameApplication.restart(null, 5000));
    }
}
