/*
 * Main game activity on a Cocos2d-x base. It keeps itself in a static field so static helpers
 * without an instance, such as getAppVersionCode and restartApplication, can reach a Context.
 * onCreate registers a connectivity receiver, runs the native beforeInit, and attaches the web
 * view, keyboard-resize and location helpers. Each lifecycle callback calls super first and then
 * the matching native hook, and pause and resume also reach LocationHelper. onDestroy unregisters
 * the receiver, notifies native code and ends the process.
 */
package com.zenleria.spartans;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.WindowManager;

import com.ta2.sdk.DTCocos2dxActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends  DTCocos2dxActivity{
	public static native void beforeInit();
	/**
	 * Requires getContext() to return an AppActivity, because it is cast before delegating to the
	 * instance method.
	 */
	static public int				GetRemainMemory()					{ return ((AppActivity)getContext()).getRemainMemory(); }
	private static native void nativeOnDestroyGame();
    private static native void nativeOnPauseGame();
    private static native void nativeOnResumeGame();
    private static native void nativeOnStartGame();
    private static native void nativeOnStopGame();

    /**
     * Null until onCreate runs, so every static helper that reads it depends on onCreate having
     * happened.
     */
    private static Activity currentActivity;

    public static native void commitLocation(double latitude, double longitude);

    public static native float getInputBottomY();
    public static native void notifyClipboardString(String text);

    /**
     * Returns the package versionCode as a decimal string, such as "42", or "" when the package is
     * not found.
     */
    static public String getAppVersionCode() {
		Activity activity = getCurrentActivity();
		String pkgName = activity.getPackageName();
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo info = pm.getPackageInfo(pkgName, 0);
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
	}

    private ConnectionChangeReceiver myReceiver;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * If no activity has been recorded yet, restart receives null, logs an error and returns false
     * without scheduling anything.
     */
    public static void restartApplication(int delay_ms) {
        CGameApplication.restart(getCurrentActivity(), delay_ms);
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Byte count of currently available system memory, as reported by ActivityManager.MemoryInfo.
     */
    public int getRemainMemory() {
        ActivityManager activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        // availMem is a long byte count; above Integer.MAX_VALUE it is reported as Integer.MAX_VALUE.
        return (int)Math.min(mi.availMem, Integer.MAX_VALUE);
	}

	/**
	 * Reads only the first line of /proc/meminfo and returns the figure before its unit, in
	 * kilobytes.
	 */
	public static int getDeviceTotalMemory() {
		String line = null;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
			line = reader.readLine();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Takes the text between ':' and the first 'k', trimmed. "MemTotal:   3809036 kB" gives
		// 3809036.
		return Integer.parseInt(line.substring(line.indexOf(':') + 1, line.indexOf('k')).trim());
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded straight after super.onCreate so the static helpers can use it during the rest
        // of this setup.
        setCurrentActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Paired with unregisterReceiver in onDestroy; the field keeps the instance that must be
        // unregistered.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeReceiver();
        registerReceiver( myReceiver, filter );

        beforeInit();

        DTWebView.setActivity(this);

        AndroidBug5497Workaround.assistActivity(this);
        LocationHelper.getInstance().onCreate(this);
    }

    /**
     * Builds the crash-report user id as "platType:deviceUID:actorId". For example, 2, "abc" and
     * "77" give "2:abc:77".
     */
    public static void setBuglyUserId(int platType, String deviceUID, String actorId) {
        StringBuilder userId = new StringBuilder();
        userId.append(platType);
        userId.append(":");
        userId.append(deviceUID);
        userId.append(":");
        userId.append(actorId);

        CrashReport.setUserId(userId.toString());
    }

	@Override
    protected void onDestroy() {
        unregisterReceiver(myReceiver);
        super.onDestroy();
        nativeOnDestroyGame();

        // Ends the whole process after the native destroy hook, so no later teardown or restored
        // task state survives.
        System.exit(0);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
    @Override
    protected void onPause() {
        super.onPause();
        nativeOnPauseGame();

        LocationHelper.getInstance().onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        nativeOnResumeGame();

        LocationHelper.getInstance().onResume();
    }
    @Override
    protected void onStart() {
    	super.onStart();
    	nativeOnStartGame();
    }

    @Override
    protected void onStop() {
        super.onStop();
        nativeOnStopGame();
    }
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB565 color, no alpha, 16-bit depth, no stencil
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 0);
        return glSurfaceView;
    }
}
