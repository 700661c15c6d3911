/*
 * Login result: server token and uid plus channel token and uid, or an error.
 */
package com.ta2.sdk;

/**
 * 登录回调
 */
public interface LoginCallback {
	void onLoginSuccess(String sToken, String sUid, String cToken, String cUid);

	void onLoginFailed(int errCode, String errMsg);
}
