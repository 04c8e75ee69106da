/*
 * Listener that shows or hides the question mini view and has the link header view switch its
 * visibility. Only after these view updates does it report the state to the fragment's view model.
 */
package com.zendevia.player.pager.livestreamplayer.live

import androidx.core.view.isVisible
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentLiveV2Binding

internal class QuestionVisibilityListener(
    private val binding: FwLivestreamPlayerFragmentLiveV2Binding,
    private val fragment: LiveFragmentV2,
): (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        binding.questionMiniView.isVisible = isVisible
        binding.linkHeaderView.switchVisible()
        fragment.viewModel.onQuestionVisibilityChanged(isVisible)
    }
}
