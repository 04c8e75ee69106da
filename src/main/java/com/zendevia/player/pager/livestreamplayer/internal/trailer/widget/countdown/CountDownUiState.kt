/*
 * Models what the live-stream trailer countdown shows: either the goal time has passed, or one of
 * five running buckets, each carrying the locale and goal value plus only the remaining-time
 * fields that bucket displays.
 */
package com.zendevia.player.pager.livestreamplayer.internal.trailer.widget.countdown

import java.util.Locale

internal sealed interface CountDownUiState {
    object Passed : CountDownUiState
    /**
     * Every running bucket exposes locale and goalDateTime, so a renderer can still format the
     * goal itself where a bucket carries no remaining-time fields.
     */
    sealed interface Running : CountDownUiState {
        val locale: Locale
        val goalDateTime: Long

        data class LessThan1Hour(
            override val locale: Locale,
            override val goalDateTime: Long,
            val min: Int,
            val sec: Int
        ) : Running

        data class LessThan24Hours(
            override val locale: Locale,
            override val goalDateTime: Long,
            val hour: Int,
            val min: Int,
            val sec: Int
        ) : Running

        data class LessThan48Hours(
            override val locale: Locale,
            override val goalDateTime: Long,
        ) : Running

        data class LessThan1Week(
            override val locale: Locale,
            override val goalDateTime: Long,
        ) : Running

        data class MoreThan1Week(
            override val locale: Locale,
            override val goalDateTime: Long,
            val days: Int
        ) : Running
    }
}
