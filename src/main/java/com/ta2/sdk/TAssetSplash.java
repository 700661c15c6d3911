/*
 * Splash that loads its image from a file under the app's assets folder.
 */
package com.ta2.sdk;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * 显示assets中图片的闪屏
 */
public class TAssetSplash extends TSplash {
	private final String assetPath;

	public TAssetSplash(RelativeLayout layout, ImageView iv, int durationMills, int backgroundColor, String assetPath) {
		super(layout, iv, durationMills, backgroundColor);
		this.assetPath = assetPath;
	}

	@Override
	protected void showImage(Activity activity) {
		try {
			// If the file cannot be opened, the IOException is only printed and the ImageView
			// keeps its previous image, while show still makes the layout visible.
			InputStream in = activity.getAssets().open(assetPath);
			iv.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
