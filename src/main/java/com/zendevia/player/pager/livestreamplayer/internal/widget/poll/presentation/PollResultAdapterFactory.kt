/*
 * Private singleton factory whose every invoke builds a new PollResultAdapterV2.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

private object PollResultAdapterFactory : () -> PollResultAdapterV2 {
    override fun invoke(): PollResultAdapterV2 = PollResultAdapterV2()

}
