/*
 * Splash whose image is a resource id, set directly on the ImageView.
 */
package com.ta2.sdk;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 显示drawable图片的闪屏
 */
public class TResSplash extends TSplash {
	private final int resId;

	public TResSplash(RelativeLayout layout, ImageView iv, int durationMills, int backgroundColor, int resId) {
		super(layout, iv, durationMills, backgroundColor);
		this.resId = resId;
	}

	@Override
	protected void showImage(Activity activity) {
		// The ImageView resolves the resource itself; resId is taken as given, with no check here.
		iv.setImageResource(resId);
	}
}
