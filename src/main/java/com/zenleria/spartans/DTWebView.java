/*
 * Keeps one activity in a static field; each setActivity call replaces the previous one.
 */
package com.zenleria.spartans;

import android.app.Activity;

/**
 * Keeps the game activity for the web views that the native game opens.
 */
public class DTWebView {
    private static Activity activity;

    public static void setActivity(Activity activity) {
        DTWebView.activity = activity;
    }
}
