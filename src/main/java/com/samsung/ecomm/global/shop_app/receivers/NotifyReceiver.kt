/*
 * Handles taps delivered back as ACTION_CLICKED broadcasts. It dismisses the notification named by
 * the "notifyId" extra and brings MainActivity forward. It then hands the "payload" extra to
 * SamsungApp.pluginConfig under the name inStoreBackgroundLocationBroadcast.
 */
package com.samsung.ecomm.global.shop_app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import com.samsung.ecomm.global.shop_app.MainActivity
import com.samsung.ecomm.global.shop_app.SamsungApp

class NotifyReceiver : BroadcastReceiver() {
    companion object {
        const val ACTION_CLICKED = "com.samsung.ecomm.global.shop_app.receivers.NotifyReceiver.ACTION_CLICKED"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or action becomes "", which matches no branch, so the broadcast is
        // ignored.
        when (intent?.action.orEmpty()) {
            ACTION_CLICKED -> {
                val payload = intent?.getStringExtra("payload") ?: ""
                val id = intent?.getIntExtra("notifyId", -1) ?: -1
                if(context != null){
                    NotificationManagerCompat.from(context).cancel(id)

                    var activityIntent = Intent(context,MainActivity::class.java).apply {
                        // NEW_TASK is needed because a receiver's context is not an activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    context.startActivity(activityIntent)
                }
                // This runs even when context is null and is skipped only when pluginConfig is
                // null.
                SamsungApp.pluginConfig?.invokeMethod("inStoreBackgroundLocationBroadcast", payload)
            }
        }
    }
}
