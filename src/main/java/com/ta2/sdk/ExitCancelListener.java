/*
 * Handles the cancel button of an exit dialog: it reports onChannelCancelExit and then dismisses
 * the dialog, leaving the activity running.
 */
package com.ta2.sdk;

import android.app.Dialog;
import android.view.View;

class ExitCancelListener implements View.OnClickListener {
    private final ExitCallback cb;
    private final Dialog channelDialog;
    final UnifiedSdk sdk;

    ExitCancelListener(UnifiedSdk sdk, ExitCallback callback, Dialog channelDialog) {
        this.sdk = sdk;
        cb = callback;
        this.channelDialog = channelDialog;
    }

    @Override
    public void onClick(View v) {
        cb.onChannelCancelExit();
        channelDialog.dismiss();
    }
}
