/*
 * Builds a functional tracking request for the "video_started_playing" event. Its URL is a base
 * URL, resolved once from the global DI scope when the object is created, joined directly to the
 * given endpoint. Parameters live in a concurrent map that callers fill by mutating the map
 * returned from parameters. Equality and hashing use only event name, endpoint and flag, never
 * parameters.
 */
package com.zendevia.datatracking.internal.request

import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import java.util.concurrent.ConcurrentHashMap

/**
 * Base class for Naboo event requests.
 * @param endPoint the endpoint of the event
 * @property isFunctional the [TrackingRequest.isFunctional] value of the request
 */
internal class BaseNabooEventRequest(
    private val endPoint: String
) : TrackingRequest {
    override val eventName: String = "video_started_playing"
    override val isFunctional: Boolean = true
    /**
     * Construction throws IllegalStateException when the scope yields null for this qualifier.
     */
    private val baseUrl: String = run {
        val value: Any? = GlobalDiScope.provide(
            createKey("NABOO_BASE_URL_QUALIFIER", String::class.java),
            ParametersHolder()
        )
        checkNotNull(value) { "No value found for type " + String::class.java } as String
    }

    private val parameterMap = ConcurrentHashMap<String, Any>()

    /**
     * Plain concatenation with no separator: base "a/" with endpoint "b" gives "a/b".
     */
    override val url: String
        get() = baseUrl + endPoint

    override val parameters: MutableMap<String, Any>
        get() = parameterMap

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseNabooEventRequest) return false

        if (eventName != other.eventName) return false
        if (endPoint != other.endPoint) return false
        if (isFunctional != other.isFunctional) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + endPoint.hashCode()
        result = 31 * result + (if (isFunctional) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BaseNabooEventRequest(eventName=$eventName, endPoint=$endPoint, isFunctional=$isFunctional)"
    }
}
