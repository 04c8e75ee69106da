/*
 * Recursively unwraps org.json values. Arrays become lists in index order, objects become maps
 * keyed as in the JSON, and all other values pass through unchanged.
 */
package util

import org.json.JSONArray
import org.json.JSONObject

/** Turns org.json containers into plain lists and maps (nested containers too). */
object JsonConverter {
    fun toList(array: JSONArray): List<Any?> = (0 until array.length()).map { unwrap(array.opt(it)) }

    fun toMap(json: JSONObject): Map<String, Any?> = json.keys().asSequence().associateWith { unwrap(json.opt(it)) }

    private fun unwrap(value: Any?): Any? = when (value) {
        is JSONArray -> toList(value)
        is JSONObject -> toMap(value)
        // The JSONObject.NULL sentinel becomes a real Kotlin null.
        JSONObject.NULL -> null
        else -> value
    }
}
