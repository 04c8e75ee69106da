/*
 * Converts org.json values and arbitrary objects into kotlinx.serialization JsonElement trees.
 * fromJsonObject and fromJsonArray call each other to handle nesting, and fromAny dispatches on
 * runtime type, handing org.json containers and arrays detected by ArrayUtils to them.
 */
package app.serializers

import utils.ArrayUtils
import java.util.Date
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONArray
import org.json.JSONObject

object JsonConverter {
    fun fromJsonObject(obj: JSONObject): JsonObject {
        val map = mutableMapOf<String, JsonElement>()
        val keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = obj.get(key)
            // Every non-container leaf, including numbers and booleans, becomes a string
            // primitive, so 5 is emitted as "5" and true as "true".
            when (value) {
                is JSONObject -> map[key] = fromJsonObject(value)
                is JSONArray -> map[key] = fromJsonArray(value)
                // JSONObject.NULL is matched by equality and becomes JsonNull rather than the
                // string "null".
                JSONObject.NULL -> map[key] = JsonNull
                else -> map[key] = JsonPrimitive(value.toString())
            }
        }
        return JsonObject(map)
    }

    // 自动识别类型
    fun fromAny(value: Any): JsonElement {
        if(ArrayUtils.isArray(value)){
            return fromJsonArray(JSONArray(value))
        }
        // Unlike the org.json walkers, this keeps numbers and booleans as JSON numbers and
        // booleans, turns a Date into epoch milliseconds, and falls back to toString for unknown
        // types.
        return when (value) {
            is Number -> JsonPrimitive(value)
            is String -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Date -> JsonPrimitive(value.getTime())

            is JSONArray -> fromJsonArray(value)
            is JSONObject -> fromJsonObject(value)

            else -> JsonPrimitive(value.toString())
        }
    }

    fun fromJsonArray(array:JSONArray):JsonArray {
        val list = mutableListOf<JsonElement>()
        for (i in 0 until  array.length()) {
            val value = array.get(i)
            when (value) {
                is JSONObject -> list.add(fromJsonObject(value))
                is JSONArray -> list.add(fromJsonArray(value))
                JSONObject.NULL -> list.add(JsonNull)
                else -> list.add(JsonPrimitive(value.toString()))
            }
        }
        return JsonArray(list)
    }


}
