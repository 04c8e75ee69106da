/*
 * Pairs a token with a numeric user ID, and is serializable with a fixed version UID.
 */
package com.zendevia.common.livestream

import java.io.Serializable

data class MultihostLivestreamProviderPayload(
    val token: String,
    val uid: Int,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
