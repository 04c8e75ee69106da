/*
 * Singleton poll-answer callback taking a poll id and option text, ignoring both.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

internal object OnPollAnsweredNoOp : (String, String) -> Unit {
    override fun invoke(pollId: String, optionText: String) {
        // no-op
    }
}
