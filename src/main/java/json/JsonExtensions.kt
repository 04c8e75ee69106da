package json

import org.json.JSONArray

/** The list's items as a JSON array, in order. */
fun List<*>.toJsonArray(): JSONArray = JSONArray().also { array -> forEach { array.put(it) } }
