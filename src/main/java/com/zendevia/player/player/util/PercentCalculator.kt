/*
 * Multiplies before dividing so precision survives until the final truncation: 30000 of 120000
 * gives 25, and 999 of 1000 gives 99.
 */
package com.zendevia.player.player.util

import com.zendevia.player.common.Progress

internal object PercentCalculator {
    /**
     * Whole percent of the duration played, 0 while the duration is unknown (0 or negative).
     */
    fun calculatePercentage(progress: Progress): Int =
        if (progress.max <= 0L) 0 else (progress.current * 100 / progress.max).toInt()
}
