/*
 * Contract each channel plugin fulfils; init takes both a one-off init callback and a user
 * listener that receives login results and logouts.
 */
package com.ta2.sdk;

/**
 * 渠道插件接口：游戏通过它调用渠道的初始化、登录、支付等功能
 */
interface IPluginChannel {
	void init(InitCallback cb, UserListener listener);

	void exit(ExitCallback cb);

	void login(LoginCallback cb);

	void logout(LogoutCallback cb);

	void pay(String orderInfo, IPayCallback cb);

	void switchAccount();

	void submitData(int type, String orderInfo);

	String getPluginVersion();

	String getSDKVersion();
}
