package geofence

/**
 * Describes one geofence whose coordinates and radius are stored as text and parsed by
 * GeofenceManager, plus its notification.
 */
data class GeofenceModel(
    var id: String,
    var latitude: String,
    var longitude: String,
    var radius: String,
    val pushNotification: PushNotification
)
