package com.zendevia.livestream

/**
 * @property appId - id of app
 * @property layouts - layouts of live stream.
 */
data class MultihostLivestreamSettings internal constructor(
    val appId: String,
    val layouts: Map<Int, List<MultihostLivestreamLayout>>
)
