/*
 * Listener given to init that receives login results and logout notices.
 */
package com.ta2.sdk;

/**
 * 用户回调：登录结果与注销
 */
public interface UserListener {
	void onLoginSuccess(String sToken, String sUid, String cToken, String cUid);

	void onLoginFailed(int errCode, String errMsg);

	void onLogout();
}
