// Stand-in for the channel SDK (sign-in, billing, float button), not the SDK itself.
package com.game.sdk.listener;

public interface OnInitSdkListener {
    void initSuccess(String code, String msg);

    void initError(String code, String msg);
}
