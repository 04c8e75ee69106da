/*
 * Checks the geofence path from registration to notification. GeofenceManager registers through
 * the RecordingClient passed in, which keeps each request with its PendingIntent. The test then
 * adds to that PendingIntent's saved intent the extras that location services add when a geofence
 * fires, and hands the intent straight to GeofenceBroadcastReceiver. The notification the receiver
 * posts is read back from the NotificationManager shadow, down to the intent it opens.
 */
package geofence

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.samsung.ecomm.global.shop_app.receivers.GeofenceBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GeofenceManagerTest {

    /**
     * One Application serves the manager, the receiver and the notification lookup, so the
     * permission granted on its shadow is the one the manager checks.
     */
    private val context: Application = RuntimeEnvironment.getApplication()

    /** Play services' geofencing client, as far as the manager uses it: keeps what it is asked to register. */
    private class RecordingClient : GeofencingClient {
        // Kept across both registration calls, so a single entry later also proves that the first
        // call registered nothing.
        val registered = mutableListOf<Pair<GeofencingRequest, PendingIntent>>()
        override fun addGeofences(request: GeofencingRequest, intent: PendingIntent): Task<Void> {
            registered += request to intent
            // An already completed, successful task, so the manager gets its result at once.
            return Tasks.forResult(null)
        }
        override fun removeGeofences(intent: PendingIntent): Task<Void> = Tasks.forResult(null)
        override fun removeGeofences(ids: List<String>): Task<Void> = Tasks.forResult(null)
        // Throws, so any call to it fails the test.
        override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = throw UnsupportedOperationException()
    }

    private val store = GeofenceModel("store-7", "28.5355", "77.3910", "150",
        PushNotification("Store nearby", "Come in for 10% off", "", "app://store", "?id=7"))
    /**
     * Differs from store only in its latitude, so a failed parse of that value is the only reason
     * it can be dropped.
     */
    private val broken = GeofenceModel("broken", "north", "77.3910", "150",
        PushNotification("x", "y", "", "app://store", "?id=8"))

    @Test
    fun enteringARegisteredGeofenceShowsItsNotification() {
        val client = RecordingClient()
        GeofenceManager().registerGeofences(context, listOf(store, broken), client)
        assertTrue(client.registered.isEmpty()) // no background location permission yet

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        GeofenceManager().registerGeofences(context, listOf(store, broken), client)

        // The model whose latitude does not parse is skipped; the other is registered on its own.
        val (request, pendingIntent) = client.registered.single()
        assertEquals("store-7", request.geofences.single().requestId)
        // 0 sets none of the initial-trigger flags, so a device already inside the fence gets no
        // event at registration.
        assertEquals(0, request.initialTrigger)

        // Location services fire the intent with the transition and the triggering geofence added.
        val parcel = Parcel.obtain()
        (request.geofences.single() as Parcelable).writeToParcel(parcel, 0)
        val fired = shadowOf(pendingIntent).savedIntent
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcel.marshall()))
        // marshall has already copied the bytes out, so the parcel can be recycled before the
        // intent is used.
        parcel.recycle()
        GeofenceBroadcastReceiver().onReceive(context, fired)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also proves that the receiver posted exactly once.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Store nearby", notification.extras.getString("android.title"))
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals("app://store?id=7", open.dataString)
        assertTrue(open.getBooleanExtra("isGeoLocationNotification", false))
    }
}
