/*
 * Broadcast receiver that shows a warning toast when the device has no connected network; it stays
 * silent when a connection is present or comes back.
 */
package com.zenleria.spartans;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Tells the player with a Toast when a connectivity change leaves no connection.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network and one that is present but not connected are both treated as
        // offline.
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(context, "Network unavailable, please check your connection", Toast.LENGTH_SHORT).show();
        }
    }
}
