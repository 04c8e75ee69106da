/*
 * Answers from the active network at the moment of the call, read through ConnectivityManager with
 * the context from ApplicationHolder. Nothing is cached and no changes are listened for.
 */
package com.sec.android.milksdk.core.platform.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sec.android.milksdk.core.platform.ApplicationHolder;

/** Whether the device has a network connection now. */
public class NetworkMonitor {

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isNetworkAvailable() {
        Context context = ApplicationHolder.getInstance().getContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline. A network that
        // is present but not yet connected also gives false.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
