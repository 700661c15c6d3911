/*
 * Shows a full-screen splash made of one ImageView in a RelativeLayout. It plays every image under
 * assets/dt_splash_image in sorted name order, then the drawables dt_splash_image_0, _1 and so on.
 * onCreate builds the layout and queues one splash per image into a TSplashSequence, each using
 * getDurationMills and getBackgroundColor. onResume starts the sequence, and when it ends the
 * subclass's onSplashFinish runs.
 */
package com.ta2.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.Arrays;

/**
 * @ClassName: DTSplashActivity 
 * @Description: splash page基类，依次播放assets/dt_splash_image下的图片和drawable中的dt_splash_image_N图片
 */
public abstract class DTSplashActivity extends Activity {
	
	/**
	 * Filled in onCreate and played in onResume, so the Activity lifecycle guarantees it exists
	 * before play is called.
	 */
	protected TSplashSequence sequence;
	protected RelativeLayout layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // A subclass may set layout before calling super.onCreate; a new one is created only when
        // it is still null.
        if(layout==null){
        	layout= new RelativeLayout(this);
        }
        layout.setBackgroundColor(this.getBackgroundColor());
        layout.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams relaLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ImageView iv=new ImageView(this);
        iv.setScaleType(ScaleType.FIT_XY);
        RelativeLayout.LayoutParams relaLpIV;
        relaLpIV = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        layout.addView(iv, relaLpIV);
        
        String splashBasePath="dt_splash_image";
        String[] splashFiles=new String[0];
        try {
			// If listing fails, the empty array remains, so only drawable splashes are queued.
			splashFiles = this.getAssets().list(splashBasePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
        // Sorting uses plain string order, so "10.png" comes before "2.png"; names need
        // equal-width numbering to play in numeric order.
        Arrays.sort(splashFiles);
    	this.sequence= new TSplashSequence();
        for(String sf:splashFiles){
    		this.sequence.addSplash(new TAssetSplash(layout, iv, this.getDurationMills(), this.getBackgroundColor(), splashBasePath+"/"+sf));
        }
        int i=0;
        int rid=0;
    	// getIdentifier returns 0 for a missing name, so the loop stops at the first gap: with _0,
    	// _1 and _3 present, only _0 and _1 are queued.
    	while((rid=getResources().getIdentifier("dt_splash_image_"+i, "drawable", this.getPackageName()))!=0){
    		this.sequence.addSplash(new TResSplash(layout, iv, this.getDurationMills(), this.getBackgroundColor(), rid));
    		i++;
    	}
    	
    	setContentView(layout,relaLp);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		this.sequence.play(this,new TSplashListener() {
			@Override
			public void onFinish() {
				onSplashFinish();
			}
		});
	}
	
	//background color(AARRGGBB) for splash,default Color.WHITE
	protected int getBackgroundColor(){
		return Color.WHITE;
	}
	
	//duration mills for each splash,default 2000 milliseconds 
	protected int getDurationMills(){
		// Subclasses override this to change timing; onCreate reads the value once for each queued
		// splash.
		return 2000;
	}
	
	/**
	 * Runs when the TSplashSequence reports that it has finished, through the listener set in
	 * onResume.
	 */
	public abstract void onSplashFinish();
}
