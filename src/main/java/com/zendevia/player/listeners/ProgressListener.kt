/*
 * Each update is a whole Progress value: duration, position and buffer together.
 */
package com.zendevia.player.listeners

import com.zendevia.player.common.Progress

/**
 * Told of each playback progress update.
 */
interface ProgressListener {
    fun onProgressChanged(progress: Progress)
}
