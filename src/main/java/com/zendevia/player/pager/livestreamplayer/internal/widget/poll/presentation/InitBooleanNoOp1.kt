/*
 * Singleton (Boolean) -> Unit callback whose invoke ignores its argument and does nothing.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

internal object InitBooleanNoOp1 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // no-op
    }
}
