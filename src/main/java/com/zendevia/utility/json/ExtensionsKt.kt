/*
 * Lets a for loop walk a JSONArray as JSONObjects, casting each element, so a non-object element
 * throws ClassCastException.
 */
package com.zendevia.utility.json

import org.json.JSONArray
import org.json.JSONObject

const val NULL = "null"

/**
 * Kotlin extensions on JSONArray
 */
inline operator fun JSONArray.iterator(): Iterator<JSONObject> = (0 until length()).asSequence().map(
    transform = { get(it) as JSONObject }
).iterator()
