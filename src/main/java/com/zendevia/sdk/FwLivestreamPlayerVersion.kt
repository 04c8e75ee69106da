package com.zendevia.sdk

/**
 * Enumerates the versions of the livestream player.
 */
enum class FwLivestreamPlayerVersion {
    /**
     * The first version of the livestream player.
     */
    V1,

    /**
     * The second version of the livestream player.
     */
    V2
}
