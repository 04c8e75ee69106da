/*
 * Singleton callback taking two strings that ignores both and does nothing.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

internal object InitStringPairNoOp : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        // no-op
    }
}
