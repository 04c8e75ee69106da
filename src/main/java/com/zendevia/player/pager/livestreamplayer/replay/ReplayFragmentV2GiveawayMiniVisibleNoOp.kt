/*
 * A stateless singleton callback that ignores the giveaway mini view's visibility changes.
 */
package com.zendevia.player.pager.livestreamplayer.replay

/**
 * Expandable changes are ignored here; the handler does nothing for either value.
 */
internal object ReplayFragmentV2GiveawayMiniVisibleNoOp : Function1<Boolean, Unit> {

    override fun invoke(expandable: Boolean) {
    }
}
