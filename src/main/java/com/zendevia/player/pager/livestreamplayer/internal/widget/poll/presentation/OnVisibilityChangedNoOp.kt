/*
 * Private singleton visibility callback that receives a Boolean and does nothing with it.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

private object OnVisibilityChangedNoOp : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // no-op
    }
}
