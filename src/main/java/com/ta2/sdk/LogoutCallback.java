package com.ta2.sdk;

/**
 * 注销回调，注销结果经UserListener.onLogout通知游戏
 */
public interface LogoutCallback {
}
