/*
 * Gives default behaviour for the ad-plugin interface and receives the activity and application
 * lifecycle calls. Each ad method only logs a call message, reports no ad type as supported, or
 * returns empty version strings. The only state it keeps is the activity captured in onCreate,
 * which subclasses read through getActivity.
 */
package com.ta2.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

class PluginAdvertisementBase implements IPluginAdvertisement, IActivity, IApplication {
    private Activity mActivity;

    /**
     * Returns null until onCreate has run.
     */
    protected final Activity getActivity() {
        return mActivity;
    }

    public void initSdk() {
        Log.d("PluginAdvertisement", "成功调用了广告插件初始化接口");
    }

    public void preloadAds() {
        Log.d("PluginAdvertisement", "成功调用了广告插件预加载接口");
    }

    /**
     * Returns false for every ad type.
     */
    public boolean isAdTypeSupported(int adsType) {
        return false;
    }

    public void showAds(int adsType) {
        Log.d("PluginAdvertisement", "成功调用了广告插件显示广告接口");
    }

    public void hideAds(int adsType) {
        Log.d("PluginAdvertisement", "成功调用了广告插件隐藏广告接口");
    }

    public String getPluginVersion() {
        return "";
    }

    public String getSDKVersion() {
        return "";
    }

    public void onCreate(Activity activity) {
        mActivity = activity;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onApplicationCreate(Application application) {
    }

    public void onApplicationAttachBaseContext(Context base) {
    }
}
