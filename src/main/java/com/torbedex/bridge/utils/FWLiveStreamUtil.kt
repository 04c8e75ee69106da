/*
 * Collects live-stream player initializers in order; null is ignored, duplicates are kept, and
 * readers get a copy, so later adds do not change it.
 */
package com.torbedex.bridge.utils

import com.zendevia.livestream.LivestreamPlayerInitializer

/** The live-stream player initializers that the host hands the bridge, for the next SDK init. */
internal object FWLiveStreamUtil {
    private val initializers = mutableListOf<LivestreamPlayerInitializer>()

    fun addLivestreamPlayerInitializer(initializer: LivestreamPlayerInitializer?) {
        initializer?.let { initializers += it }
    }

    fun getLivestreamPlayerInitializers(): List<LivestreamPlayerInitializer> = initializers.toList()
}
