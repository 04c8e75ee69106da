package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.player.pager.livestreamplayer.internal.live.LiveUiAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted UI action to the fragment's handler (the old or the new live page); this
 * collector keeps no state.
 */
internal class LiveUiActionCollector private constructor(
    private val handle: suspend (LiveUiAction) -> Unit
) : FlowCollector<LiveUiAction> {

    /**
     * Each emitted action is passed straight to the fragment's handler, one per emission.
     */
    constructor(fragment: LiveFragment) : this({ with(fragment) { handleUiAction(it) } })

    constructor(fragment: LiveFragmentV2) : this({ fragment.handleUiAction(it) })

    override suspend fun emit(value: LiveUiAction) = handle(value)
}
