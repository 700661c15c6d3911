/*
 * Base for one splash screen: subclasses only supply the image, while show colours the layout,
 * sets the image and reveals it.
 */
package com.ta2.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 一张闪屏：在背景色上显示图片durationMills毫秒
 */
public abstract class TSplash {
	protected final RelativeLayout layout;
	protected final ImageView iv;
	protected final int durationMills;
	protected final int backgroundColor;

	protected TSplash(RelativeLayout layout, ImageView iv, int durationMills, int backgroundColor) {
		this.layout = layout;
		this.iv = iv;
		this.durationMills = durationMills;
		this.backgroundColor = backgroundColor;
	}

	void show(Activity activity) {
		// Colour and image are set before the layout becomes visible, so it never appears with an
		// old image or background; show never hides the layout again.
		layout.setBackgroundColor(backgroundColor);
		showImage(activity);
		layout.setVisibility(View.VISIBLE);
	}

	protected abstract void showImage(Activity activity);
}
