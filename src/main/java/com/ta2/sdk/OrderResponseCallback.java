/*
 * Turns an HTTP reply from the order request into an OrderCallBack success or failure.
 */
package com.ta2.sdk;

import com.evsanex.androidutils.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

class OrderResponseCallback implements HttpUtil.HttpCallBack {

    private final OrderCallBack cb;
    final UnifiedSdk sdk;
    OrderResponseCallback(UnifiedSdk sdk, OrderCallBack callBack) {
        this.sdk = sdk;
        this.cb = callBack;
    }

    @Override
    public void onComplete(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int code = jsonObject.getInt("code");
            if (code == DTStatus.Success) {
                // When code is 0, the "order" field inside "data" becomes the order id, and the
                // whole "data" object is passed on as JSON text; UnifiedSdk.pay later reads
                // "money" and "desc" from it.
                cb.onSuccess(jsonObject.getJSONObject("data").getString("order"), jsonObject.getString("data"));
            } else {
                cb.onFailed(jsonObject.getInt("code"), jsonObject.getString("data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not JSON, or that lacks a key, is reported as Failed (1) together
            // with the raw reply text.
            cb.onFailed(DTStatus.Failed, msg);
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        cb.onFailed(errCode, errMsg);
    }
}
