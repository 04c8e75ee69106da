/*
 * Names a video and the query parameters that fetchVideoPixels sends when it requests that video's
 * pixels.
 */
package com.zendevia.datatracking.internal.config.remote

internal data class InternalEventConfig(
    val id: String,
    val queryParameters: Map<String, String>,
)
