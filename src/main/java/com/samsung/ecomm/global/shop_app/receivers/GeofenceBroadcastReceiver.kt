/*
 * Handles geofence broadcasts. onReceive takes the geofencing event from the received intent and
 * stops after logging if it carries an error. On an enter transition it calls showNotification.
 * That method reads the title, description and deep-link extras from the same broadcast intent and
 * builds a launcher-activity intent whose data is the deep link. It then posts a high-importance
 * notification on channel "101" that opens that intent; other transitions and a null event only
 * log.
 */
package com.samsung.ecomm.global.shop_app.receivers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.util.Log

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.samsung.ecomm.global.`in`.R

// The shop app's log tag (its MainActivity is not in this tree).
private const val TAG = "MainActivity"

class GeofenceBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.e(
            TAG,
            "inStoreBackgroundLocation Geofence Success onReceive"
        )
        // fromIntent can return null, and both checks below treat null as neither an error nor an
        // enter transition, so a null event ends in the else log.
        val geofencingEvent = GeofencingEvent.fromIntent(intent)

        // Test that the reception of the intent contains an error.
        if (geofencingEvent!=null && geofencingEvent.hasError()) {

            // The numeric error code is turned into a readable status name only for the log.
            val errorMessage = GeofenceStatusCodes
                    .getStatusCodeString(geofencingEvent.errorCode)
            Log.e(
                TAG,
                "inStoreBackgroundLocation geofencingEvent$errorMessage"
            )
            return
        }
        val geofenceTransition = geofencingEvent?.geofenceTransition

        // Test that the reported transition was of interest.
        if (geofenceTransition != null &&
            geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER
        ) {
            // send notification
            showNotification(context, intent)

            Log.e(
                TAG,
                "inStoreBackgroundLocation Notification sent"
            )
        } else {
            Log.e(
                TAG,
                "inStoreBackgroundLocation couldn't send Notification"
            )
        }
    }


    fun showNotification(context: Context, intentData: Intent){
        var soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Each extra comes from the received broadcast, and any that is absent comes back null.
        val larg_titke = intentData.getStringExtra("title")
        val text = intentData.getStringExtra("description")
        intentData.getStringExtra("widgetImage")
        val action = intentData.getStringExtra("deeplinkQuery")
        val deeplinkType = intentData.getStringExtra("deeplinkType")
        Log.e(TAG,"inStoreBackgroundLocation Notification intentData $larg_titke")
        // The app's launcher activity stands where the shop app's MainActivity was named.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.data = Uri.parse("$deeplinkType$action")
        intent.putExtra("isGeoLocationNotification", true)
        Log.e(TAG,"inStoreBackgroundLocation deeplinkQuery$deeplinkType$action")

        // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent
        // that matches this intent rather than making a new one; Android 12 and later require the
        // mutability flag to be stated.
        val pendingIntent = PendingIntent.getActivity(context,0,intent,PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_MUTABLE)


        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Re-creating a channel id that already exists only updates its name and description, so
        // the importance, light and vibration settings here apply only when channel "101" is first
        // created.
        val notificationChannel = NotificationChannel("101", "Notification" , NotificationManager.IMPORTANCE_MAX)
        notificationChannel.description = text
        notificationChannel.enableLights(true)
        notificationChannel.vibrationPattern = longArrayOf(200)
        notificationChannel.enableVibration(false)
        notificationChannel.importance = NotificationManager.IMPORTANCE_HIGH
        notificationManager.createNotificationChannel(notificationChannel)

        // The channel-id constructor needs API 26, and setPriority matters only on versions before
        // channels.
        val builder = Notification.Builder(context,"101")
            .setSmallIcon(R.mipmap.ic_stat_name_ic)
            .setContentTitle(larg_titke)
            .setContentText(text)
            .setAutoCancel(true)
            .setSound(soundUri)
            .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
            .setPriority(Notification.PRIORITY_MAX)


        // The id is the current time in milliseconds truncated to an Int, so notifications posted
        // at different moments normally get separate ids and do not replace each other.
        builder?.let { notify ->
            notificationManager?.notify(System.currentTimeMillis().toInt(), notify.build())
        }
    }
}
