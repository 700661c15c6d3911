// Stand-in for the channel SDK (sign-in, billing, float button), not the SDK itself.
package com.game.sdk.domain;

public interface SubmitRoleInfoCallBack {
    void submitSuccess();

    void submitFail(String err);
}
