/*
 * Answers whether the device currently has a connected network; isConnected runs the same check
 * with the application's context.
 */
package com.samsung.ecomm.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sec.android.milksdk.core.platform.ApplicationHolder;

/** Whether the device is on a network. */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network leaves info null, which makes the answer
        // false instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkAvailable(ApplicationHolder.getInstance().getContext());
    }
}
