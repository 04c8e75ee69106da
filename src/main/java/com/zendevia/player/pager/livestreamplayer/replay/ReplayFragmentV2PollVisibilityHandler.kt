/*
 * Handles a change in the poll's visibility on the replay screen. It toggles the poll mini view
 * and the link header, and collapses rival panels when the poll appears.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import android.view.View
import androidx.core.view.isVisible
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentReplayV2Binding

internal class ReplayFragmentV2PollVisibilityHandler(
    private val binding: FwLivestreamPlayerFragmentReplayV2Binding
) : Function1<Boolean, Unit> {

    /**
     * Shows or hides the poll mini view, then toggles the link header. When showing, a visible
     * question or giveaway view is collapsed so panels never overlap.
     */
    override fun invoke(isSupposedToVisible: Boolean) {
        // With the androidx isVisible setter, true means VISIBLE and false means GONE.
        binding.pollMiniView.isVisible = isSupposedToVisible
        // This toggles on every call, including hide calls, rather than being set from the flag.
        binding.linkHeaderView.switchVisible()

        if (isSupposedToVisible) {
            if (binding.questionView.visibility == View.VISIBLE) {
                // Panels that are INVISIBLE or GONE are not asked to collapse.
                binding.questionView.requestCollapse()
            }
            if (binding.giveawayView.visibility == View.VISIBLE) {
                binding.giveawayView.requestCollapse()
            }
        }
    }
}
