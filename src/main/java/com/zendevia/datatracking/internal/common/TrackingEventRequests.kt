/*
 * Helpers that turn event names or string lists into tracking requests.
 */
package com.zendevia.datatracking.internal.common

import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.request.AnonymousEventRequest
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.datatracking.internal.request.PixelRequestScope

internal fun TrackingEvent.addPixelRequest(
    eventName: String,
    requestLambda: PixelRequestScope.() -> Unit = EmptyEventBlock,
) {
    // Builds a pixel request named eventName, runs the lambda on it, then appends it to this
    // event's requests list.
    BasePixelEventRequest(eventName).apply(requestLambda).also { requests.add(it) }
}

@Suppress("UnusedPrivateMember")
internal fun List<String>?.toRequests(requestName: String): List<AnonymousEventRequest> =
    this?.map {
        AnonymousEventRequest(requestName, it, false)
    } ?: listOf()
