/*
 * Pairs a progress offset string with its tracking URL, and both are required.
 */
package com.zendevia.core.vastparser.vast

data class VastProgressEvent(
    val offset: String,
    val url: String
)
