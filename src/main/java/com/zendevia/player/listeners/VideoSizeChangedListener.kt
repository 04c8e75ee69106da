/*
 * The size arrives as one AspectRatio value rather than separate dimensions.
 */
package com.zendevia.player.listeners

import com.zendevia.player.common.AspectRatio

/**
 * Told when the video size of the current playable is known or changes.
 */
interface VideoSizeChangedListener {
    fun onVideoSizeChanged(aspectRatio: AspectRatio)
}
