/*
 * Keeps the id of the single streamable shown fullscreen and serves as both its reader and its
 * writer. With no id stored, isFullscreen returns false, even when asked about null.
 */
package com.zendevia.feed.internal

import com.zendevia.feed.fullscreen.FullscreenStateController
import com.zendevia.feed.fullscreen.FullscreenStateHolder

internal class FullscreenStateStore : FullscreenStateHolder, FullscreenStateController {

    var streamableId: String? = null

    override fun isFullscreen(streamableId: String?): Boolean {
        return this.streamableId?.equals(streamableId) ?: false
    }

    override fun setFullscreen(streamableId: String?) {
        this.streamableId = streamableId
    }
}
