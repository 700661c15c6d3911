/*
 * Plays splashes one after another: it shows one, then posts the next on the main looper after
 * that splash's duration. An empty sequence calls onFinish at once, on the caller's thread.
 */
package com.ta2.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏序列：按加入的顺序依次显示，每张显示其时长，全部播放完毕后回调onFinish
 */
public class TSplashSequence {
	private final List<TSplash> splashes = new ArrayList<TSplash>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void addSplash(TSplash splash) {
		splashes.add(splash);
	}

	public void play(Activity activity, TSplashListener listener) {
		play(activity, listener, 0);
	}

	private void play(final Activity activity, final TSplashListener listener, final int index) {
		if (index >= splashes.size()) {
			listener.onFinish();
			return;
		}
		TSplash splash = splashes.get(index);
		splash.show(activity);
		// With durations of 1000 and 2000 ms, the second splash shows at about 1000 ms and
		// onFinish runs at about 3000 ms. Only the first splash is shown on the calling thread.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				play(activity, listener, index + 1);
			}
		}, splash.durationMills);
	}
}
