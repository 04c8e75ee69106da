/*
 * Checks connectivity through the platform ConnectivityManager; StatsController skips uploading
 * stored batches when this reports false.
 */
package inapp.delivery.stats

import android.content.Context
import android.net.ConnectivityManager
import core.SdkInstance

internal object NetworkUtils {
    /** Whether the device has a connected network now. */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context, sdkInstance: SdkInstance): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as not connected, and the result is logged before it is
        // returned.
        return (manager.activeNetworkInfo?.isConnected == true).also {
            sdkInstance.logger.log { "InApp_NetworkUtils isNetworkAvailable() : $it" }
        }
    }
}
