/*
 * Application class that starts Bugly crash reporting when the process starts. It also provides a
 * restart helper that schedules a relaunch with AlarmManager and then finishes the given activity.
 */
package com.zenleria.spartans;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ta2.sdk.DTApplication;
import com.tencent.bugly.crashreport.CrashReport;

public class CGameApplication extends DTApplication {
    @Override
    public void onCreate() {
        super.onCreate();  
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
    }
    /**
     * Returns false and logs when activity is null. Otherwise it sets a pending intent for the
     * package launch intent, keyed by task id, to fire delay_ms after now on the RTC clock, then
     * finishes the activity. A delay of 500 relaunches about half a second later.
     */
    public static boolean restart(Activity activity, int delay_ms) {
        if (activity == null) {
            Log.e(CGameApplication.class.getSimpleName(), "activity is null!");
            return false;
        }
        PackageManager pm  = activity.getPackageManager();
        final Intent intent = pm.getLaunchIntentForPackage(activity.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, activity.getTaskId(), intent,
                Intent.FLAG_ACTIVITY_NEW_TASK);
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, System.currentTimeMillis() + delay_ms, pendingIntent);
        activity.finish();
        return true;
    }
}
