/*
 * Describes a request as plain values; parameters is a mutable map, so builders can add query
 * parameters after the request is created.
 */
package com.zendevia.datatracking.internal.request

/**
 * One request a tracking event sends: its name, the URL and the query parameters. Functional
 * requests are sent whatever the tracking level.
 */
internal interface TrackingRequest {
    val eventName: String
    val url: String
    val parameters: MutableMap<String, Any>
    val isFunctional: Boolean
}
