/*
 * Callers get an id string from each getUUID call.
 */
package com.zendevia.utility

/** Hands out new unique ids (session ids, request ids). */
interface UniqueIdProvider {
    fun getUUID(): String
}
