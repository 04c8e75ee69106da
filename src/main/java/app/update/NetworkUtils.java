/*
 * Keeps a process-wide ConnectivityManager and answers whether the active network carries Wi-Fi or
 * cellular traffic. init must run before isNetworkAvailable, because the check dereferences the
 * cached field.
 */
package app.update;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * 判断系统网络连接是否可用
 *
 */
public class NetworkUtils {
    public static ConnectivityManager connectivityManager;

    public static void init(Application app) {
        connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Returns false when there is no active network, no capabilities, or only another transport
     * such as Ethernet.
     */
    public static boolean isNetworkAvailable() {
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork != null) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities != null) {
                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        }
        return false;
    }
}
