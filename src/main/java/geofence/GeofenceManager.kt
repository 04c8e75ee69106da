/*
 * Turns GeofenceModel entries into Play services geofences and registers each one on its own, so
 * every region gets a broadcast PendingIntent carrying that entry's notification text and
 * deeplink. registerGeofences drives the flow: it checks background-location permission, builds
 * one Geofence per model, wraps it in its own request and attaches success and failure loggers. A
 * separate per-activity boolean preference records whether geofences were saved; this class never
 * writes it unless a caller uses setGeofenceSaved.
 */
package geofence

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.tasks.OnSuccessListener
import com.samsung.ecomm.global.shop_app.receivers.GeofenceBroadcastReceiver

// The shop app's log tag (its MainActivity is not in this tree).
private const val TAG = "MainActivity"

class GeofenceManager {

    private val prefKey = "geofence"
    /**
     * Serves as the PendingIntent request code and is incremented after each use, so registrations
     * from one instance get distinct codes, for example 0, 1, 2. A new manager starts again at 0.
     */
    private var requestCounter = 0

    // Build a Geofence from a GeofenceModel
    private fun buildGeofence(geofence: GeofenceModel): Geofence? {
        Log.e(TAG,"build Geofence radius" + geofence.radius.toFloat())
        // Inside the try, non-numeric latitude or longitude text raises NumberFormatException, a
        // subclass of IllegalArgumentException. It is caught, and the model is skipped by
        // returning null.
        val builder = try {
            Geofence.Builder()
                .setRequestId(geofence.id)
                .setLoiteringDelay(5000)
                .setCircularRegion(
                    geofence.latitude.toDouble(),
                    geofence.longitude.toDouble(),
                    geofence.radius.toFloat()
                )
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            Log.e(TAG,"build Geofence failed" + e)
            null
        }
        return builder?.build()
    }

    // Build a GeofencingRequest without an initial trigger
    private fun buildGeofencingRequest(geofences: List<Geofence>): GeofencingRequest {
        return GeofencingRequest.Builder().apply {
            // No initial trigger flags are set, so a device already inside a region when it is
            // added gets no immediate ENTER alert; only a later crossing fires.
            setInitialTrigger(0)
            addGeofences(geofences)
        }.build()
    }

    // Check if geofence is already saved
    fun isGeofenceSaved(activity: Activity): Boolean {
        // getPreferences uses the activity's own private file, so the flag is tracked per activity
        // class and reads false until it is set.
        return activity.getPreferences(Context.MODE_PRIVATE).getBoolean(prefKey, false)
    }

    // Set geofence as saved in SharedPreferences
    fun setGeofenceSaved(activity: Activity, isSaved: Boolean) {
        val sharedPrefs = activity.getPreferences(Context.MODE_PRIVATE) ?: return
        with(sharedPrefs.edit()) {
            putBoolean(prefKey, isSaved)
            // apply writes to disk asynchronously, but an immediate isGeofenceSaved call already
            // sees the new value in memory.
            apply()
        }
    }

    // Create a PendingIntent for geofence broadcast
    private fun createPendingIntent(context: Context, geofenceModel: GeofenceModel): PendingIntent {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java).apply {
            action = "com.samsung.ecomm.global.shop_app.receivers.GeofenceBroadcastReceiver"
            putExtra("title", geofenceModel.pushNotification.title)
            putExtra("description", geofenceModel.pushNotification.description)
            putExtra("widgetImage", geofenceModel.pushNotification.widgetImage)
            putExtra("deeplinkType", geofenceModel.pushNotification.deeplinkType)
            putExtra("deeplinkQuery", geofenceModel.pushNotification.deeplinkQuery)
        }

        // FLAG_MUTABLE lets the location service add geofencing event data when the intent fires.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that matches the
        // same code and intent.
        return PendingIntent.getBroadcast(
            context,
            requestCounter++,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    // Register geofence(s) with the Geofencing client
    @SuppressLint("MissingPermission")
    fun registerGeofences(context: Context, geofenceModelList: List<GeofenceModel>, geofencingClient: GeofencingClient) {
        // Check if permission for background location is granted
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Reached only when background location is granted; otherwise the method returns with
            // nothing registered or logged. Each model gets its own request and PendingIntent.
            for (geofenceModel in geofenceModelList) {
                val geofence = buildGeofence(geofenceModel)
                geofence?.let {
                    // addGeofences is asynchronous, so results arrive through the listeners. A
                    // failure for one model does not stop the loop for the others.
                    geofencingClient.addGeofences(buildGeofencingRequest(listOf(it)), createPendingIntent(context, geofenceModel))
                        .addOnSuccessListener(GeofenceSuccessListener)
                        .addOnFailureListener { e ->
                            e.printStackTrace()
                            Log.e(TAG,"child Geofence Failed" + e)
                        }
                }
            }
        }
    }

    // Callback object for handling success
    private object GeofenceSuccessListener : OnSuccessListener<Void?> {
        /**
         * One listener is shared by every registration, so this log does not say which geofence
         * succeeded.
         */
        override fun onSuccess(response: Void?) {
            Log.e(TAG,"child Geofence Success")
        }
    }
}
