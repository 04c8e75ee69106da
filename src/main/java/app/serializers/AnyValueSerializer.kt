/*
 * Encodes arbitrary values by choosing a serializer from each value's runtime type: a GeoPoint is
 * written as itself, an Android Location is reduced to a GeoPoint, and anything else is converted
 * to a JsonElement through JsonConverter.fromAny.
 */
package app.serializers

import geo.GeoPoint
import android.location.Location
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

// Any类型序列化
class AnyValueSerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("JSONObject")

    override fun deserialize(decoder: Decoder): Any {
        return Any()
    }

    override fun serialize(encoder: Encoder, value: Any) {
        // A Location keeps only its latitude and longitude, so fields such as accuracy or altitude
        // are dropped from the output.
        when (value) {
            is GeoPoint -> encoder.encodeSerializableValue(GeoPoint.serializer(), value)
            is Location -> encoder.encodeSerializableValue(
                GeoPoint.serializer(),
                GeoPoint(value.latitude, value.longitude)
            )

            else -> encoder.encodeSerializableValue(
                JsonElement.serializer(),
                JsonConverter.fromAny(value)
            )
        }

    }
}
