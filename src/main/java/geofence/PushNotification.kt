package geofence

/**
 * Holds the notification fields that GeofenceManager copies into the broadcast intent extras under
 * matching keys.
 */
data class PushNotification(
    var title:String,
    var description:String,
    var widgetImage:String,
    var deeplinkType:String,
    var deeplinkQuery:String
)
