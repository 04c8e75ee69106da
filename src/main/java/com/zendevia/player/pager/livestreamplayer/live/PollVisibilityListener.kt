/*
 * Listener that shows or hides the poll mini view and has the link header view switch its
 * visibility. It then reports the new state to the fragment's view model.
 */
package com.zendevia.player.pager.livestreamplayer.live

import androidx.core.view.isVisible
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentLiveV2Binding

internal class PollVisibilityListener(
    private val binding: FwLivestreamPlayerFragmentLiveV2Binding,
    private val fragment: LiveFragmentV2,
): (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        binding.pollMiniView.isVisible = isVisible
        binding.linkHeaderView.switchVisible()
        fragment.viewModel.onPollVisibilityChanged(isVisible)
    }
}
