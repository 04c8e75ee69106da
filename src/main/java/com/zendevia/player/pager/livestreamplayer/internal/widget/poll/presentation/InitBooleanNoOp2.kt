/*
 * Private singleton (Boolean) -> Unit callback that discards its argument and does nothing.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

private object InitBooleanNoOp2 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // no-op
    }
}
