/*
 * Each create returns a new, stateless provider, and every getUUID call gives a fresh random UUID
 * string.
 */
package com.zendevia.utility

import java.util.UUID

object UniqueIdProviderFactory {
    /** A provider of random UUID strings. */
    fun create(): UniqueIdProvider = object : UniqueIdProvider {
        override fun getUUID(): String = UUID.randomUUID().toString()
    }
}
