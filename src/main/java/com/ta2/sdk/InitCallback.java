/*
 * Init result: the channel's id and label, or an error code and message.
 */
package com.ta2.sdk;

/**
 * 初始化回调
 */
public interface InitCallback {
	void onInitSuccess(int channelId, String channelLabel);

	void onInitFailed(int errCode, String errMsg);
}
