/*
 * Reports whether the device has an active network that is connected or connecting. A null
 * context, a missing ConnectivityManager or no active network all give false.
 */
package com.samsung.chatbot;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                NetworkInfo networkinfo = cm.getActiveNetworkInfo();
                if (networkinfo != null && networkinfo.isConnectedOrConnecting()) {
                    isConnected = true;
                }
            }
        }
        return isConnected;
    }
}
