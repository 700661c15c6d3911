/*
 * Result of creating an order on the server: an order id, or an error.
 */
package com.ta2.sdk;

/**
 * 下单回调：extData为服务器返回的data对象文本
 */
interface OrderCallBack {
	void onSuccess(String orderId, String extData);

	void onFailed(int errCode, String errMsg);
}
