/*
 * Connects the game-facing BaseSdk API to the channel's HuosdkManager. onCreate obtains the
 * manager and places its float view. init then reads config properties and, on the UI thread,
 * starts the manager and registers the login and logout listeners. A channel login is confirmed
 * with requestLogin before the game hears of it. pay first requests a server order and then opens
 * the channel payment, attaching the role info that submitData collected. Results always go
 * through the callbacks stored by the base class.
 */
package com.ta2.sdk;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.game.sdk.HuosdkManager;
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

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

class UnifiedSdk extends BaseSdk  {

    //region 单例
    private static UnifiedSdk mSdk = new UnifiedSdk();

    private UnifiedSdk() {
    }

    public static UnifiedSdk getInstance() {
        return mSdk;
    }
    //endregion

    private String channelLabel = "";
    /**
     * dtGameId, channelId and the fields below are filled by init. The ids are sent with the login
     * and order requests, and ratio and currency go into every payment.
     */
    private int dtGameId = 0;
    private int channelId = 0;
    /**
     * Shared role state: each submitData call overwrites its fields and pay attaches the same
     * object, so a payment carries the role that was last submitted, or a default RoleInfo if none
     * was.
     */
    private RoleInfo roleInfo = new RoleInfo();
    private int ratio;
    private String currency;
    /**
     * Set only in onCreate. init, login, logout, pay and the toolbar methods dereference it, so
     * calling them before onCreate throws NullPointerException.
     */
    HuosdkManager huosdkManager;

    @Override
    public void init(final InitCallback cb, UserListener ul) {
        super.init(cb, ul);
        Properties p = getConfigProperties();
        // Integer.parseInt throws NumberFormatException when product.code, channel.id or ratio is
        // missing or not numeric, and that stops init before the channel SDK starts.
        dtGameId = Integer.parseInt(p.getProperty("product.code"));
        channelId = Integer.parseInt(p.getProperty("channel.id"));
        channelLabel = p.getProperty("channel.label");
        ratio = Integer.parseInt(p.getProperty("ratio"));
        currency = p.getProperty("currency");

        //init the sdk in activity context
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huosdkManager.initSdk(getActivity(), new OnInitSdkListener() {
                    @Override
                    public void initSuccess(String code, String errMsg) {
                        // The game is told that init succeeded together with the channel id and
                        // label from config; on failure it gets Failed (1) and the channel's
                        // message.
                        getInitCallback().onInitSuccess(channelId, channelLabel);    //通知游戏 SDK 初始化成功
                    }

                    @Override
                    public void initError(String code, String errMsg) {
                        getInitCallback().onInitFailed(DTStatus.Failed, errMsg);    //通知游戏 SDK 初始化失败
                    }
                });
                //add listener of login
                huosdkManager.addLoginListener(new OnLoginListener() {
                    @Override
                    public void loginSuccess(LogincallBack logincallBack) {
                        // The channel's user_token and mem_id are sent with channelId and dtGameId
                        // to requestLogin. The game is notified only after that server step, and
                        // it receives both the server and the channel credentials.
                        final String cToken = logincallBack.user_token;
                        final String cUid = logincallBack.mem_id;
                        requestLogin(cToken, cUid, channelId, dtGameId, new LoginCallback() {
                            @Override
                            public void onLoginSuccess(String sToken, String sUid, String cToken, String cUid) {
                                getUserListener().onLoginSuccess(sToken, sUid, cToken, cUid);   //通知游戏登录成功
                            }

                            @Override
                            public void onLoginFailed(int errCode, String errMsg) {
                                getUserListener().onLoginFailed(errCode, errMsg);   //通知游戏登录失败
                            }
                        });
                    }

                    @Override
                    public void loginError(LoginErrorMsg loginErrorMsg) {
                        getUserListener().onLoginFailed(loginErrorMsg.code, loginErrorMsg.msg);
                    }
                });
                //add listener of logout
                huosdkManager.addLogoutListener(new OnLogoutListener() {
                    @Override
                    public void logoutSuccess(int channelID, String msgType, String msg) {
                        // When the callback reports channel id 2, the game is notified and the
                        // login window is shown again with showLogin(false); any other id only
                        // notifies the game.
                        if (channelID == 2) {
                            getUserListener().onLogout();
                            //切换账号
                            huosdkManager.showLogin(false);
                        } else {
                            getUserListener().onLogout();
                        }
                    }

                    @Override
                    public void logoutError(int channelID, String errorType, String errorMessage) {
                        // Only a logout error with channel id 3 reaches the game, as an onLogout;
                        // other errors produce no callback.
                        if (channelID == 3) {
                            //注销失败
                            getUserListener().onLogout();
                        }
                    }
                });
            }
        });
    }

    public void exit(ExitCallback cb) {
        super.exit(cb);
        // No dialog is shown here; onGameExit is called at once and the game handles the exit.
        getExitCallback().onGameExit();
    }

    public void login(LoginCallback cb) {
        super.login(cb);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //登录
                huosdkManager.showLogin(true);
            }
        });
    }

    public void logout(LogoutCallback cb) {
        super.logout(cb);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //注销
                huosdkManager.logout();
            }
        });
    }

    public void showToolbar() {
        super.showToolbar();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //显示悬浮窗
                huosdkManager.showFloatView();
            }
        });
    }

    public void hideToolbar() {
        super.hideToolbar();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //隐藏悬浮窗
                huosdkManager.removeFloatView();
            }
        });
    }

    public void pay(String orderInfo, final IPayCallback cb) {
        super.pay(orderInfo, cb);
        try {
            JSONObject orderInfoJson = new JSONObject(orderInfo);
            // All four keys are required. A missing key throws JSONException, which is caught
            // below, so no order is requested and the failure is reported as Failed (1) with the
            // exception message.
            final String dtUserId = orderInfoJson.getString(DTStatus.tagJson_DTUserId);
            final String cpOrder = orderInfoJson.getString(DTStatus.tagJson_CPOrderId);
            final String cpExtInfo = orderInfoJson.getString(DTStatus.tagJson_CPExtInfo);
            final String productId = orderInfoJson.getString(DTStatus.tagJson_ProductId);


            requestOrder(dtGameId, channelId, dtUserId, productId, cpOrder, cpExtInfo, new OrderCallBack() {
                @Override
                public void onSuccess(String orderId, String extData) {
                    try {
                        JSONObject extDataJson = new JSONObject(extData);
                        // money is scaled by 0.01 to get the price, so a money value of 600 gives
                        // a product price of 6.0.
                        final int money = extDataJson.getInt("money");
                        final String desc = extDataJson.getString("desc");

                        final CustomPayParam customPayParam = new CustomPayParam();
                        customPayParam.setCp_order_id(orderId);
                        customPayParam.setProduct_price(money * 0.01F);
                        // Each payment is for one unit. The server order id serves both as the cp
                        // order id and as the ext value.
                        customPayParam.setProduct_count(1);
                        customPayParam.setProduct_id(productId);
                        customPayParam.setProduct_name(desc);
                        customPayParam.setProduct_desc(desc);
                        customPayParam.setExchange_rate(ratio);
                        customPayParam.setCurrency_name(currency);
                        customPayParam.setExt(orderId);
                        customPayParam.setRoleinfo(roleInfo);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Like every other HuosdkManager call here, showPay is posted to
                                // the activity's UI thread.
                                huosdkManager.showPay(customPayParam, new OnPaymentListener() {
                                    @Override
                                    public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                                        // Payment results go to getIPayCallback rather than to the
                                        // cb parameter.
                                        getIPayCallback().onPayFinish();
                                    }

                                    @Override
                                    public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                                        getIPayCallback().onPayFailed(paymentErrorMsg.code, paymentErrorMsg.msg);
                                    }
                                });
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // If extData is not JSON or lacks "money" or "desc", the payment fails
                        // with Failed (1) and the channel payment is never shown.
                        getIPayCallback().onPayFailed(DTStatus.Failed, e.getLocalizedMessage());
                    }
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    getIPayCallback().onPayFailed(errCode, errMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            getIPayCallback().onPayFailed(DTStatus.Failed, e.getLocalizedMessage());
        }
    }

    public boolean supportChangeUserInf() {
        return true;
    }

    public void switchAccount() {
        super.switchAccount();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huosdkManager.switchAccount();
            }
        });
    }

    public void submitData(int dataType, String data) {
        super.submitData(dataType, data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            // types below rename map to the next role type, everything else to 5
            int roleType = dataType < DTStatus.SubmitDataType_RenameCharacter
                    ? dataType + 1
                    : DTStatus.SubmitDataType_OtherStyle;

            // For example, CreateCharacter 1 is sent as role type 2 and ExitGame 4 as role type 5.
            roleInfo.setRole_type(roleType);
            // Every key is required. A missing key throws before setRoleInfo, so nothing is
            // submitted, yet the fields already assigned, such as the role type, stay changed in
            // the shared roleInfo.
            roleInfo.setServer_id(jsonObject.getString(DTStatus.tagJson_ServerId));
            roleInfo.setServer_name(jsonObject.getString(DTStatus.tagJson_ServerName));
            roleInfo.setRole_id(jsonObject.getString(DTStatus.tagJson_RoleId));
            roleInfo.setRole_name(jsonObject.getString(DTStatus.tagJson_RoleName));
            roleInfo.setParty_name(jsonObject.getString(DTStatus.tagJson_PartyName));
            roleInfo.setRole_level(jsonObject.getInt(DTStatus.tagJson_RoleLevel));
            roleInfo.setRole_vip(jsonObject.getInt(DTStatus.tagJson_VipLevel));
            roleInfo.setRole_balence(jsonObject.getInt(DTStatus.tagJson_FreeToken));
            // The creation and modification times are both set to the current Unix time in seconds
            // on every report. They come from two separate clock reads, so they can differ by one
            // second.
            roleInfo.setRolelevel_ctime(String.valueOf(System.currentTimeMillis()/1000));
            roleInfo.setRolelevel_mtime(String.valueOf(System.currentTimeMillis()/1000));
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both submit results are discarded, so the game never learns whether the role
                    // report reached the channel.
                    huosdkManager.setRoleInfo(roleInfo, new SubmitRoleInfoCallBack() {
                        @Override
                        public void submitSuccess() {

                        }

                        @Override
                        public void submitFail(String err) {

                        }
                    });
                }
            });
        } catch (JSONException e) {
            // A parse failure is only printed; no callback is invoked.
            e.printStackTrace();
        }
    }
    //region <activity 生命周期>
    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        Resources resources = activity.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        huosdkManager = HuosdkManager.getInstance();
        // The float view starts at the left edge and halfway down the screen, for example at y 960
        // on a display 1920 pixels high.
        huosdkManager.setFloatInitXY(0, displayMetrics.heightPixels / 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is recycled after the base class has handled onDestroy.
        huosdkManager.recycle();
    }
    //endregion
}
