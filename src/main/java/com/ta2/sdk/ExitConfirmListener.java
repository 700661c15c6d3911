/*
 * Handles the confirm button of an exit dialog: it reports onChannelConfirmExit, dismisses the
 * dialog, and then finishes the sdk's activity, so the callback runs before the activity closes.
 */
package com.ta2.sdk;

import android.app.Dialog;
import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
    private final ExitCallback cb;
    private final Dialog channelDialog;
    final UnifiedSdk sdk;

    ExitConfirmListener(UnifiedSdk sdk, ExitCallback callback, Dialog channelDialog) {
        this.sdk = sdk;
        cb = callback;
        this.channelDialog = channelDialog;
    }

    @Override
    public void onClick(View v) {
        cb.onChannelConfirmExit();
        channelDialog.dismiss();
        sdk.getActivity().finish();
    }
}
