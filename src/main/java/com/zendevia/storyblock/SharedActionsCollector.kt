/*
 * Turns shared player actions into changes on the story block view. Fullscreen requests open
 * fullscreen, and a feed loading failure hides the loader. Option menu requests build an
 * OptionMenuSheetDialogFragment and pass it to showOpenMoreDialog. Shopping open and close events
 * go to the shopping overlay listener as a boolean. As a FlowCollector it handles each emitted
 * action in emission order, and any action type not listed falls through to a no-op.
 */
package com.zendevia.storyblock

import android.view.View
import com.zendevia.common.PlayerMode
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.pager.optionmenu.OptionMenuSheetDialogFragment
import com.zendevia.player.pager.optionmenu.internal.OptionMenuScreenType
import kotlinx.coroutines.flow.FlowCollector

internal class SharedActionsCollector(
    private val storyBlockView: FwStoryBlockView,
    private val playerMode: PlayerMode
) : FlowCollector<PlayerSharedViewModel.Action> {
    override suspend fun emit(action: PlayerSharedViewModel.Action) {
        when(action) {
            is PlayerSharedViewModel.Action.OpenFullscreenStoryBlock,
            is PlayerSharedViewModel.Action.NotifyFullScreenClicked -> storyBlockView.openFullscreen()
            is PlayerSharedViewModel.Action.VideoFeedLoadingFailed -> {
                // Only the loader is hidden here; this collector shows no other error UI for the
                // failure.
                storyBlockView.binding.loader.visibility = View.GONE
            }
            is PlayerSharedViewModel.Action.OpenMore -> {
                val data = action.feedElement
                // The live badge is shown only when the element is a Streamable whose status is
                // ACTIVE, so a non-streamable element or a streamable in any other status gets
                // false.
                val isLive = data is Streamable && data.status == LivestreamStatus.ACTIVE
                val dialog = OptionMenuSheetDialogFragment.newInstance(
                    parentScopeId = storyBlockView.scope.scopeId,
                    feedElement = data,
                    playerMode = playerMode,
                    requestAccessibilityFocus = true,
                    showLiveBadge = isLive
                )
                storyBlockView.showOpenMoreDialog(dialog)
            }
            is PlayerSharedViewModel.Action.OpenSubtitleSelection -> {
                val data = action.feedElement
                val isLive = data is Streamable && data.status == LivestreamStatus.ACTIVE
                // Builds the same dialog as the OpenMore branch, with the same arguments, but
                // opened on the SUBTITLE_DETAILS screen.
                val dialog = OptionMenuSheetDialogFragment.newInstance(
                    parentScopeId = storyBlockView.scope.scopeId,
                    feedElement = data,
                    playerMode = playerMode,
                    requestAccessibilityFocus = true,
                    showLiveBadge = isLive,
                    type = OptionMenuScreenType.SUBTITLE_DETAILS
                )
                storyBlockView.showOpenMoreDialog(dialog)
            }
            is PlayerSharedViewModel.Action.ShoppingOpen,
            is PlayerSharedViewModel.Action.ShoppingClose -> {
                // Both actions share this branch: the flag is true for ShoppingOpen and false for
                // ShoppingClose, and nothing happens when no listener is set.
                storyBlockView.shoppingOverlayListener?.onShoppingOverlayStateChanged(action is PlayerSharedViewModel.Action.ShoppingOpen)
            }
            is PlayerSharedViewModel.Action.OpenCaptionSelection -> {
                val data = action.feedElement
                val isLive = data is Streamable && data.status == LivestreamStatus.ACTIVE
                // Unlike the subtitle branch, the fourth flag is not passed here, so the factory's
                // default applies.
                val dialog = OptionMenuSheetDialogFragment.newInstance(
                    parentScopeId = storyBlockView.scope.scopeId,
                    feedElement = data,
                    playerMode = playerMode,
                    showLiveBadge = isLive,
                    type = OptionMenuScreenType.SUBTITLE_DETAILS
                )
                storyBlockView.showOpenMoreDialog(dialog)
            }

            else -> Unit
        }
    }
}
