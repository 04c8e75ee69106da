/*
 * Bridges org.json JSONObject into kotlinx.serialization. serialize converts the object with
 * JsonConverter.fromJsonObject and writes the resulting JsonElement, so nesting is kept while
 * leaves become strings; deserialize parses JSON text read as a single string.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import org.json.JSONObject

class JsonObjectSerializer:KSerializer<JSONObject> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("JSONObject")

    override fun deserialize(decoder: Decoder): JSONObject {
        val string = decoder.decodeString()
        return JSONObject(string)
    }

    override fun serialize(encoder: Encoder, value: JSONObject) {
        val jsonElement = JsonConverter.fromJsonObject(value)
        encoder.encodeSerializableValue(JsonElement.serializer(), jsonElement)

    }


}
