/*
 * The writing side; FullscreenStateHolder answers queries about the same state.
 */
package com.zendevia.feed.fullscreen

/** Sets which embed instance (or streamable) is shown in full screen; null for none. */
interface FullscreenStateController {
    fun setFullscreen(embedInstanceId: String?)
}
