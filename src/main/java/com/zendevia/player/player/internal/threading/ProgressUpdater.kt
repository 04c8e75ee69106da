/*
 * Callback that the progress looper invokes on the main thread on each pass.
 */
package com.zendevia.player.player.internal.threading

/**
 * A player that reports its current progress when asked.
 */
interface ProgressUpdater {
    fun updateProgress()
}
