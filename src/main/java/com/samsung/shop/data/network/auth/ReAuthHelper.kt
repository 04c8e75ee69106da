/*
 * Broadcasts a re-authentication intent within the app process. The RepositoryModule interceptor
 * calls it after a 401 on a request that carried a JWT.
 */
package com.samsung.shop.data.network.auth

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Asks the app to sign the user in again: the launcher activity listens for [reAuthAction] and
 * opens the re-authentication screen.
 */
class ReAuthHelper {
    companion object {
        @JvmStatic
        val reAuthAction: String = "com.samsung.shop.action.REAUTHENTICATE"

        /** The session was refused by the server: the user signs in again. */
        @JvmStatic
        fun requestReAuthentication(context: Context) {
            // Uses the application context, so the manager is not tied to the caller's activity.
            // LocalBroadcastManager delivers only to receivers registered in this process.
            LocalBroadcastManager.getInstance(context.applicationContext).sendBroadcast(Intent(reAuthAction))
        }
    }
}
