/*
 * Wraps a JSONObject and fills it through chained puts that each return the builder; build hands
 * back that same object, not a copy, so later puts still change it.
 */
package json

import geo.GeoPoint
import org.json.JSONArray
import org.json.JSONObject
import util.DateUtils
import java.util.Date

/**
 * Builds the attributes of an event: plain values as they are, dates as ISO-8601 UTC strings,
 * places as {"latitude", "longitude"}. Events keep the SDK's default attributes unless
 * disableDefaults was called; that choice travels with the event as "non_interactive_defaults".
 */
class JsonBuilder(private val json: JSONObject = JSONObject()) {

    fun put(name: String, value: Any?): JsonBuilder {
        json.put(name, wrap(value))
        return this
    }

    fun putDate(name: String, date: Date): JsonBuilder {
        json.put(name, DateUtils.format(date))
        return this
    }

    fun putGeoPoint(name: String, point: GeoPoint): JsonBuilder {
        json.put(name, JSONObject().put("latitude", point.latitude).put("longitude", point.longitude))
        return this
    }

    fun putBoolean(name: String, value: Boolean): JsonBuilder {
        json.put(name, value)
        return this
    }

    /**
     * With org.json, a null object or array removes the key instead of storing a null.
     */
    fun putObject(key: String, obj: JSONObject?): JsonBuilder {
        json.put(key, obj)
        return this
    }

    fun putArray(key: String, array: JSONArray?): JsonBuilder {
        json.put(key, array)
        return this
    }

    fun disableDefaults(): JsonBuilder {
        json.put("non_interactive_defaults", true)
        return this
    }

    fun build(): JSONObject = json

    /**
     * Converts maps and lists recursively: mapOf("a" to listOf(1, null)) becomes {"a":[1,null]}.
     * Map keys go through toString, and null becomes JSONObject.NULL so that the key is kept,
     * because JSONObject.put with null would remove it.
     */
    private fun wrap(value: Any?): Any? = when (value) {
        is Map<*, *> -> JSONObject().also { o -> value.forEach { (k, v) -> o.put(k.toString(), wrap(v)) } }
        is List<*> -> JSONArray().also { a -> value.forEach { a.put(wrap(it)) } }
        null -> JSONObject.NULL
        else -> value
    }
}
