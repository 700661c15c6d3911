/*
 * Outcome of a payment: finished, or failed with a code and message.
 */
package com.ta2.sdk;

/**
 * 支付回调
 */
public interface IPayCallback {
	void onPayFinish();

	void onPayFailed(int errCode, String errMsg);
}
