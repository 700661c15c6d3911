/*
 * Declares a status enum that pairs a numeric code with a message, and a callback interface
 * through which a request's completion, an exception or a connection error is reported to the
 * caller.
 */
package org.bravario.androidutils;

class TryHttpUtil {

    enum ErrorMessage {
        /**
         * The only constant; its code and message are set once here and read back through the two
         * getters.
         */
        Success(200, "ok");

        private int errCode;
        private String errMsg;
        ErrorMessage(int errCode, String errMsg) {
            this.errCode = errCode;
            this.errMsg = errMsg;
        }

        public int getErrorCode() {
            return this.errCode;
        }

        public String getErrorMessage() {
            return this.errMsg;
        }

    }

    public interface HttpCallBack {
        void onRequestComplete(int resultCode, String resultMessage);

        void onRequestException(Exception exception);

        void onConnectionError(int errorCode, String errorString);
    }

    // Does nothing; no request is sent and the callback is never invoked.
    public void sendGetWithHeader(String strUrl, String strParams, String strHeadKey, String strHeaderValue, HttpCallBack resultCallBack) {
    }

}
