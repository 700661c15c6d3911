/*
 * Contract an advertising plugin fulfils: start up, preload, and show or hide ads by numeric type.
 */
package com.ta2.sdk;

/**
 * 广告插件接口
 */
interface IPluginAdvertisement {
	void initSdk();

	void preloadAds();

	boolean isAdTypeSupported(int adsType);

	void showAds(int adsType);

	void hideAds(int adsType);

	String getPluginVersion();

	String getSDKVersion();
}
