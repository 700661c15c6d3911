// Stand-in for the channel SDK (sign-in, billing, float button), not the SDK itself.
package com.game.sdk.listener;

public interface OnLogoutListener {
    void logoutSuccess(int type, String code, String msg);

    void logoutError(int type, String code, String msg);
}
