/*
 * Loads the feed and turns the result into story block commands emitted on a flow that the view
 * collects. Failed loads are reported to the error reporter before their command is sent.
 */
package com.zendevia.storyblock.internal

import androidx.lifecycle.ViewModel
import com.zendevia.error.FwErrorReporter
import com.zendevia.error.storyblock.StoryBlockError
import com.zendevia.feed.FeedRepository
import com.zendevia.feed.FeedResult
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.yield

internal class StoryBlockViewModel(
    private val feedRepository: FeedRepository,
    private val errorReporter: FwErrorReporter,
    val playerSharedViewModel: PlayerSharedViewModel,
    val storyBlockCommander: StoryBlockCommander
) : ViewModel() {

    /**
     * The same flow object backs actions, and its MutableSharedFlow type lets holders of actions
     * emit into it too.
     */
    private val mutableActions = SingleEventFlow<StoryBlockCommand>()
    val actions: MutableSharedFlow<StoryBlockCommand> = mutableActions

    @JvmName("loadFeed")
    internal suspend fun loadFeed() {
        // GeneralError and NoInternetConnectionError each report LoadingFailed and then send
        // Pause. EndOfFeed sends Unmute, and Success sends Close then Pause. Through
        // ViewModelActionsCollector these become the show-player step, EmptyFeed, and FeedLoaded
        // followed by the show-player step.
        when (val result = feedRepository.getFeedElements()) {
            is FeedResult.Error.GeneralError -> {
                // When the result carries no exception, or its exception has no message, the fixed
                // fallback text is reported.
                errorReporter.report(
                    StoryBlockError.LoadingFailed(
                        cause = StoryBlockError.Cause.UNKNOWN,
                        message = result.e?.message ?: "Unknown error"
                    )
                )
                sendAction(PauseStoryBlockCommand.instance)
            }

            FeedResult.Error.NoInternetConnectionError -> {
                errorReporter.report(
                    StoryBlockError.LoadingFailed(
                        cause = StoryBlockError.Cause.NO_INTERNET_CONNECTION,
                        message = "No internet connection"
                    )
                )
                sendAction(PauseStoryBlockCommand.instance)
            }

            is FeedResult.EndOfFeed -> {
                sendAction(UnmuteStoryBlockCommand.instance)
            }

            FeedResult.Success -> {
                // Close is sent before Pause, so the listener hears FeedLoaded before the view
                // subscribes and shows the player action.
                sendAction(CloseStoryBlockCommand.instance)
                sendAction(PauseStoryBlockCommand.instance)
            }
        }
    }

    /**
     * Yields once, then emits [action] to [actions].
     */
    @JvmName("sendAction")
    internal suspend fun sendAction(action: StoryBlockCommand) {
        // Suspending here lets other waiting coroutines run before the command is emitted.
        yield()
        mutableActions.emit(action)
    }
}
