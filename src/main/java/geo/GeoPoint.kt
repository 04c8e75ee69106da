package geo

import kotlinx.serialization.Serializable

/**
 * A latitude/longitude pair, serialized as an object with both fields.
 */
@Serializable
data class GeoPoint(val latitude: Double, val longitude: Double)
