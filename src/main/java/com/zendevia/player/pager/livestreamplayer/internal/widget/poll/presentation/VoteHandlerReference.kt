/*
 * Adapts a PollViewV2 into a PollOption callback, so invoking it forwards the option to the
 * receiver's handleVote.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import com.zendevia.common.Interaction

internal class VoteHandlerReference(
    private val receiver: PollViewV2,
) : (Interaction.Poll.PollOption) -> Unit {
    override fun invoke(p1: Interaction.Poll.PollOption) {
        receiver.handleVote(p1)
    }
}
