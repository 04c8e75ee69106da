/*
 * The reading side of the state that FullscreenStateController sets.
 */
package com.zendevia.feed.fullscreen

/** Tells whether the embed instance (or streamable) with an id is shown in full screen. */
interface FullscreenStateHolder {
    fun isFullscreen(embedInstanceId: String?): Boolean
}
