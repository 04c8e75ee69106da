package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Launches a coroutine that collects the flow on a lifecycle. Each time a flow value is emitted, the collect block
 * is executed.
 *
 * @param owner The lifecycle owner that will be used to launch the coroutine.
 * @param state The [Lifecycle.State] that will be used to launch the coroutine.
 * @param block The collect block that will be executed for each flow value.
 */
internal suspend fun <T> Flow<T>.launchCollect(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    block: suspend (T) -> Unit,
) = owner.lifecycle.repeatOnLifecycle(state) {
    // repeatOnLifecycle cancels this collection when the lifecycle drops below state and restarts
    // it from scratch on return, so the caller suspends until the lifecycle is destroyed.
    collect(block)
}
