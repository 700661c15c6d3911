/*
 * Hooks that DTApplication calls after the framework's own attach and create steps.
 */
package com.ta2.sdk;

import android.app.Application;
import android.content.Context;

/**
 * 插件接收的Application生命周期
 */
interface IApplication {
	void onApplicationCreate(Application application);

	void onApplicationAttachBaseContext(Context base);
}
