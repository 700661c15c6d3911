// Stand-in for the channel SDK (sign-in, billing, float button), not the SDK itself.
// Sign-in answers the account that a test's own call set (none: an error); billing answers unpaid
// unless a test's own call allows payment. The float button's state is kept for a test to read.
package com.game.sdk;

import android.content.Context;

import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;

public class HuosdkManager {
    public static final int LOGOUT = 1;
    public static final int SWITCH_ACCOUNT = 2;

    private static HuosdkManager instance = new HuosdkManager();

    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;
    private LogincallBack account;
    private boolean payAllowed;

    public int floatX;
    public int floatY;
    public boolean floatShown;
    public RoleInfo roleInfo;
    public CustomPayParam payParam;

    public static HuosdkManager getInstance() {
        return instance;
    }

    /** A test's own call: the account that sign-in answers (null: none). */
    public void setAccount(LogincallBack account) {
        this.account = account;
    }

    /** A test's own call: whether billing answers paid. */
    public void setPayAllowed(boolean payAllowed) {
        this.payAllowed = payAllowed;
    }

    public void initSdk(Context context, OnInitSdkListener listener) {
        listener.initSuccess("0", "ok");
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public void showLogin(boolean first) {
        if (account == null) {
            loginListener.loginError(new LoginErrorMsg(-1, "no account signed in"));
        } else {
            loginListener.loginSuccess(account);
        }
    }

    public void logout() {
        logoutListener.logoutSuccess(LOGOUT, "0", "logout");
    }

    public void switchAccount() {
        logoutListener.logoutSuccess(SWITCH_ACCOUNT, "0", "switch account");
    }

    public void showPay(CustomPayParam param, OnPaymentListener listener) {
        payParam = param;
        if (payAllowed) {
            listener.paymentSuccess(new PaymentCallbackInfo());
        } else {
            listener.paymentError(new PaymentErrorMsg(-2, "not paid"));
        }
    }

    public void setRoleInfo(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        this.roleInfo = roleInfo;
        callBack.submitSuccess();
    }

    public void setFloatInitXY(int x, int y) {
        floatX = x;
        floatY = y;
    }

    public void showFloatView() {
        floatShown = true;
    }

    public void removeFloatView() {
        floatShown = false;
    }

    public void recycle() {
        floatShown = false;
    }
}
