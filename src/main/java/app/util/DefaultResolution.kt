/*
 * Fixed 1280x720 fallback size and a default quality, used when no candidate size can be chosen.
 */
package app.util

import android.util.Size

object DefaultResolution {
    private val DEFAULT_SIZE = Size(1280, 720)
    val DEFAULT_QUALITY = Quality.LOW

    fun getDefaultSize(): Size {
        return DEFAULT_SIZE
    }
}
