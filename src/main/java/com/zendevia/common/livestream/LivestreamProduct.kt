/*
 * Module-internal wrapper holding only a livestream product's identifier string.
 */
package com.zendevia.common.livestream

internal data class LivestreamProduct(
    val id: String
)
