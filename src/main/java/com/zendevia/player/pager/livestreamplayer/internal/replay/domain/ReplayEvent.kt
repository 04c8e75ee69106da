/*
 * Events a replay stream emits: either a single new item, or a reset carrying a list of items.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.domain

internal sealed interface ReplayEvent<out T> {
    data class NewEvent<T>(val data: T) : ReplayEvent<T>
    data class ResetEvent<T>(val previousData: List<T>) : ReplayEvent<T>
}
