/*
 * Forwards the Application's attach and create steps to UnifiedSdk, each after the framework's own
 * step, so the SDK is handed a context that is already set up.
 */
package com.ta2.sdk;

import android.app.Application;
import android.content.Context;

/**
 * 游戏Application基类：把Application生命周期交给SDK
 */
public class DTApplication extends Application {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		UnifiedSdk.getInstance().onApplicationAttachBaseContext(base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		UnifiedSdk.getInstance().onApplicationCreate(this);
	}
}
