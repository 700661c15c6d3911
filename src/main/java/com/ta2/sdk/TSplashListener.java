/*
 * Called once after the last splash of a sequence has had its time.
 */
package com.ta2.sdk;

/**
 * 闪屏序列播放完毕的回调
 */
public interface TSplashListener {
	void onFinish();
}
