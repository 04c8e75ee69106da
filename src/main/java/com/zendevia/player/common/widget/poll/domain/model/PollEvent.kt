/*
 * Models poll events: a Reset that may carry a launched poll, or a poll being launched or ended,
 * each wrapping an Interaction.Poll.
 */
package com.zendevia.player.common.widget.poll.domain.model

import com.zendevia.common.Interaction

internal sealed interface PollEvent {

    data class Reset(val launchedPoll: Poll.Launched?) : PollEvent

    sealed interface Poll : PollEvent {
        data class Launched(val poll: Interaction.Poll) : Poll

        data class Ended(val poll: Interaction.Poll) : Poll
    }
}
