/*
 * Three ways an exit request can end, reported back to the game.
 */
package com.ta2.sdk;

/**
 * 退出游戏回调
 */
public interface ExitCallback {
	void onGameExit();

	void onChannelConfirmExit();

	void onChannelCancelExit();
}
