/*
 * Extends TrackingRequest with calls that add event properties one at a time or from a map.
 */
package com.zendevia.datatracking.internal.request

/**
 * A pixel request being built: event properties go into its "event_properties" JSON parameter.
 */
internal interface PixelRequestScope : TrackingRequest {
    fun addEventProperty(key: String, value: Any)

    fun addEventProperties(map: Map<String, Any>)
}
