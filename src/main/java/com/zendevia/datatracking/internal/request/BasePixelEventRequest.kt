/*
 * Builds a non-functional pixel tracking request whose custom properties are kept as one
 * serialized JSON object under the "event_properties" parameter key. Each add parses the stored
 * string, merges new entries and stores the string again, so properties build up across calls. The
 * URL joins a DI-resolved base URL, the optional path and the event name. Equality ignores
 * collected properties.
 */
package com.zendevia.datatracking.internal.request

import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * Event request for the pixel endpoint.
 * @param path the path of the event
 * @param eventName the name of the event
 * @property parameters the properties of the event
 *
**/
internal class BasePixelEventRequest(
    override val eventName: String,
    private val path : String = ""
) : PixelRequestScope {
    override val isFunctional: Boolean = false
    private val parameterMap = ConcurrentHashMap<String, Any>()
    /**
     * Construction throws IllegalStateException when the scope yields null for this qualifier.
     */
    private val baseUrl: String = run {
        val value: Any? = GlobalDiScope.provide(
            createKey("PIXEL_BASE_URL_QUALIFIER", String::class.java),
            ParametersHolder()
        )
        checkNotNull(value) { "No value found for type " + String::class.java } as String
    }

    /**
     * Re-adding an existing key overwrites its value in the stored JSON.
     */
    override fun addEventProperty(key: String, value: Any) {
        val jsonObject = if (parameterMap.containsKey("event_properties")) {
            JSONObject(parameterMap["event_properties"] as String)
        } else {
            JSONObject()
        }

        jsonObject.put(key, value)
        parameterMap["event_properties"] = jsonObject.toString()
    }

    /**
     * Entries in map override stored keys of the same name; an empty map still stores "{}" when
     * nothing was stored before.
     */
    override fun addEventProperties(map: Map<String, Any>) {
        val jsonObject = if (parameterMap.containsKey("event_properties")) {
            JSONObject(parameterMap["event_properties"] as String)
        } else {
            JSONObject()
        }

        map.forEach { (key, value) ->
            jsonObject.put(key, value)
        }

        parameterMap["event_properties"] = jsonObject.toString()
    }

    /**
     * With the default empty path and event "play" this gives base + "/play"; path "v1" gives base
     * + "v1/play".
     */
    override val url: String
        get() = baseUrl + path + "/" + eventName

    override val parameters: MutableMap<String, Any>
        get() = parameterMap

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasePixelEventRequest) return false

        if (eventName != other.eventName) return false
        if (path != other.path) return false
        if (isFunctional != other.isFunctional) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + (if (isFunctional) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BasePixelEventRequest(eventName=$eventName, path=$path, isFunctional=$isFunctional)"
    }
}
