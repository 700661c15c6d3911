package com.zenleria.spartans;

import android.content.Intent;
import android.os.Bundle;

import com.ta2.sdk.DTSplashActivity;

public class SplashActivity extends DTSplashActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Close this splash if it was launched on top of an already running task
		if(!isTaskRoot() ){
			finish();
		}
	}
	@Override
	public void onSplashFinish() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
		finish();
    }
}
