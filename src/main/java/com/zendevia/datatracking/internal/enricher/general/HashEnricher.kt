/*
 * Signs each pixel request's parameters when hashing is enabled: the parameters are sorted by key,
 * joined into a query-like string and passed to sha256Hex, and the result is stored under "hash".
 */
package com.zendevia.datatracking.internal.enricher.general

import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.enricher.EventEnricher
import com.zendevia.datatracking.internal.request.PixelRequestScope
import com.zendevia.datatracking.internal.utility.sha256Hex

internal class HashEnricher(
    private val hashEnabled: Boolean,
) : EventEnricher {
    override suspend fun enrich(event: TrackingEvent) {
        event.requests.forEach { request ->
            if (request is PixelRequestScope) {
                // Sorting by key makes the input independent of insertion order, so {b=2, a=1}
                // becomes "a=1&b=2". A "hash" entry that is already present is hashed too, and is
                // then replaced by the new value.
                val parameters = request.parameters.toSortedMap().mapValues { it.value.toString() }
                val hash = if (hashEnabled) {
                    val sortedParameters = parameters.entries
                        .joinToString("&") { "${it.key}=${it.value}" }
                    sortedParameters.sha256Hex()
                } else {
                    ""
                }
                if (hash.isNotEmpty()) {
                    request.parameters["hash"] = hash
                }
            }
        }
    }
}
