/*
 * Base for the game's Cocos2d-x activity: it hands every lifecycle event, plus new intents and
 * activity results, to UnifiedSdk through its IActivity view. Each override runs the framework's
 * own handling first and only then the SDK call, so the SDK always sees the activity already in
 * the state the event names.
 */
package com.ta2.sdk;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏Activity基类：把Activity生命周期交给SDK
 */
public abstract class DTCocos2dxActivity extends Cocos2dxActivity {
	/**
	 * Taken once per activity instance from the UnifiedSdk singleton.
	 */
	private final IActivity mSdk = UnifiedSdk.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSdk.onCreate(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mSdk.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSdk.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSdk.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mSdk.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mSdk.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mSdk.onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mSdk.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mSdk.onActivityResult(requestCode, resultCode, data);
	}
}
