/*
 * A stateless singleton callback that ignores the giveaway's terms link.
 */
package com.zendevia.player.pager.livestreamplayer.replay

/**
 * Link clicks from the giveaway view are ignored; the handler does nothing for any string.
 */
internal object ReplayFragmentV2GiveawayTermsOpenNoOp : Function1<String, Unit> {

    override fun invoke(link: String) {
    }
}
