/*
 * Packs string params into a Bundle and sends them as a broadcast carrying a message type, the
 * event name and the bundle as extras.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Sends a screen event to the Flutter host through the app-internal "com.perfect_lib.MESSAGE_PIPE" broadcast
 * that PerfectLib's receiver hands on to Dart (EventLoggerApi.logEvent).
 */
object EventBroadcaster {
    fun sendEventBroadcast(context: Context, eventName: String, params: HashMap<String, String>) {
        val eventBundle = Bundle()
        for ((key, value) in params) {
            eventBundle.putString(key, value)
        }
        val intent = Intent("com.perfect_lib.MESSAGE_PIPE")
        intent.putExtra("MESSAGE_TYPE", "EVENT_MESSAGE")
        intent.putExtra("EVENT_NAME", eventName)
        intent.putExtra("EVENT_CONTENT", eventBundle)
        // setPackage limits delivery to receivers in this app, so other apps never receive the
        // event.
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }
}
