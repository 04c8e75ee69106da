/*
 * Holds one link's id, prompt and a url that may be null.
 */
package com.zendevia.channelconn.link

internal data class LivestreamLink(
    val id: String,
    val prompt: String,
    val url: String?
)
