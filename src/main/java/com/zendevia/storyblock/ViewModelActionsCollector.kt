/*
 * Applies story block commands from the view model to the view. Two commands set the loader's
 * visibility, and three report a FeedLoadState to the feed load listener. The pause command
 * subscribes to shared actions and then shows the player action, or defers showing it. Each
 * command is matched with equals against its command type's shared instance, so another object of
 * the same type is ignored.
 */
package com.zendevia.storyblock

import android.graphics.Rect
import android.view.View
import com.zendevia.storyblock.internal.CloseStoryBlockCommand
import com.zendevia.storyblock.internal.MuteStoryBlockCommand
import com.zendevia.storyblock.internal.PauseStoryBlockCommand
import com.zendevia.storyblock.internal.PlayStoryBlockCommand
import com.zendevia.storyblock.internal.ReplayStoryBlockCommand
import com.zendevia.storyblock.internal.StoryBlockCommand
import com.zendevia.storyblock.internal.UnmuteStoryBlockCommand
import kotlinx.coroutines.flow.FlowCollector

internal class ViewModelActionsCollector(
    private val storyBlockView: FwStoryBlockView
) : FlowCollector<StoryBlockCommand> {
    override suspend fun emit(command: StoryBlockCommand) {
        when (command) {
            MuteStoryBlockCommand.instance -> storyBlockView.binding.loader.visibility = View.GONE
            PlayStoryBlockCommand.instance -> storyBlockView.binding.loader.visibility = View.VISIBLE
            PauseStoryBlockCommand.instance -> {
                // Subscribing happens before the show decision on every path, including when
                // showing is deferred.
                storyBlockView.subscribeToSharedActions()
                if (!storyBlockView.isUsedOnJetpackCompose) {
                    storyBlockView.onShowPlayerAction()
                } else if (storyBlockView.view.getLocalVisibleRect(Rect())) {
                    storyBlockView.onShowPlayerAction()
                } else {
                    // Records the deferral as a flag on the view; this collector does not act on
                    // the flag itself.
                    storyBlockView.isComposeShowPlayerActionDelay = true
                }
            }
            UnmuteStoryBlockCommand.instance -> {
                storyBlockView.feedLoadListener?.onFeedLoadStateChanged(
                    FeedLoadState.EmptyFeed
                )
            }
            CloseStoryBlockCommand.instance -> {
                storyBlockView.feedLoadListener?.onFeedLoadStateChanged(
                    FeedLoadState.FeedLoaded
                )
            }
            ReplayStoryBlockCommand.instance -> {
                storyBlockView.feedLoadListener?.onFeedLoadStateChanged(
                    FeedLoadState.Loading
                )
            }
        }
    }
}
