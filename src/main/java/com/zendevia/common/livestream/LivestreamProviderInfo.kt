/*
 * Pairs a provider name with an optional multihost payload, serializable with a fixed version.
 */
package com.zendevia.common.livestream

import java.io.Serializable

data class LivestreamProviderInfo(
    val name: LivestreamProvider,
    val payload: MultihostLivestreamProviderPayload?
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
