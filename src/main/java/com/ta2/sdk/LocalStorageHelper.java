/*
 * Process-wide holder of the application context that the other SDK helpers read.
 */
package com.ta2.sdk;

import android.content.Context;

/**
 * 本地缓存存储助手：保存应用的Context供SDK各助手使用
 */
final class LocalStorageHelper {
	private static LocalStorageHelper mHelper = new LocalStorageHelper();

	private Context mContext = null;

	static LocalStorageHelper getInstance() {
		return mHelper;
	}

	void init(Context context) {
		// Stores the application context, so passing an Activity here does not keep that Activity
		// alive.
		mContext = context.getApplicationContext();
	}

	Context getContext() {
		return mContext;
	}
}
