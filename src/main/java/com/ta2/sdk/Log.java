/*
 * Debug logging for the SDK, passed straight to android.util.Log.d.
 */
package com.ta2.sdk;

/**
 * SDK日志，交给android.util.Log
 */
final class Log {
	static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
