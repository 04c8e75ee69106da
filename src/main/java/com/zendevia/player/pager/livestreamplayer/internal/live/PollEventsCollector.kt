/*
 * Keeps the LiveViewModel's highlightedPoll in step with poll events: a launched poll becomes
 * highlighted, an ended poll clears it, and a reset restores the reset's launched poll, or null if
 * it has none.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.player.common.widget.poll.domain.model.PollEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PollEventsCollector(
    private val viewModel: LiveViewModel,
) : FlowCollector<PollEvent> {

    override suspend fun emit(value: PollEvent) {
        with(viewModel) {
            highlightedPoll = when (value) {
                is PollEvent.Poll.Ended -> null
                is PollEvent.Poll.Launched -> value.poll
                is PollEvent.Reset -> value.launchedPoll?.poll
            }
        }
    }
}
