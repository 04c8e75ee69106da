/*
 * Keeps a single panel expanded: when the giveaway reports that it can expand, the question and
 * poll panels are asked to collapse.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import android.view.View
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentReplayV2Binding

internal class ReplayFragmentV2GiveawayLaunchedHandler(
    private val binding: FwLivestreamPlayerFragmentReplayV2Binding
) : Function1<Boolean, Unit> {

    /**
     * When the giveaway becomes expandable, any visible question or poll view is collapsed so only
     * one panel stays expanded.
     */
    override fun invoke(expandable: Boolean) {
        // A false value does nothing; panels collapsed earlier stay collapsed.
        if (expandable) {
            if (binding.questionView.visibility == View.VISIBLE) {
                // Only panels that are VISIBLE are asked to collapse; INVISIBLE or GONE ones are
                // skipped.
                binding.questionView.requestCollapse()
            }
            if (binding.pollView.visibility == View.VISIBLE) {
                binding.pollView.requestCollapse()
            }
        }
    }
}
