/*
 * Activity lifecycle events that DTCocos2dxActivity forwards after the framework's own handling;
 * only onCreate receives the activity itself.
 */
package com.ta2.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * 插件接收的Activity生命周期
 */
interface IActivity {
	void onCreate(Activity activity);

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onRestart();

	void onNewIntent(Intent intent);
}
