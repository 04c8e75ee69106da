/*
 * Turns the lifecycle, visibility, shopping, question and poll events of one video page into
 * playback Actions on a shared flow that a player view collects, and reports poll and question
 * answers to the event tracker. The last known visibility is kept in an atomic flag. That flag
 * decides whether question events may pause or resume playback. Resuming also waits until shopping
 * and the more-options view are both closed.
 */
package com.zendevia.player.pager.videoplayer.internal

import androidx.lifecycle.viewModelScope
import com.zendevia.common.feed.Video
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.videoPlayer.AutoPlayVideoViewModel
import com.zendevia.player.common.widget.more.MoreOptionsViewHelper
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.uikit.toPlayable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("LongParameterList")
internal class VideoPlayerViewModel(
    private val playId: String,
    private val videoId: String,
    private val moreOptionsViewHelper: MoreOptionsViewHelper,
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider,
    private val storyBlockObservable: StoryBlockObservable,
    private val playerFeedElementRepository: PlayerFeedElementRepository,
    private val eventTracker: EventTracker,
    val enableAutoPlayInStoryBlock: Boolean,
    private val enableAutoPauseInStoryBlock: Boolean,
    private val isPlayPauseButtonVisible: Boolean,
) : AutoPlayVideoViewModel(storyBlockObservable, storyBlockCompactStateProvider, enableAutoPlayInStoryBlock) {
    sealed interface Action {
        object Start : Action
        object Pause : Action
        data class Prepare(val playable: Playable, val playWhenReady: Boolean = false) : Action
        data class SeekTo(val position: Long) : Action
        data class ReportVisibilityToCta(val isVisible: Boolean) : Action
        object Resume : Action
    }

    private var isShoppingOpen = false

    /**
     * With default settings this flow keeps no replay, so an action emitted while nothing is
     * collecting is lost.
     */
    private val _actionsFlow = MutableSharedFlow<Action>()
    val actionsFlow: Flow<Action> = _actionsFlow

    /**
     * Looked up once, at construction. It is null when the element is missing or is not a Video,
     * and then both tracking methods do nothing.
     */
    private val video = playerFeedElementRepository.getFeedElementById(videoId) as? Video

    val latestVisibilityState = AtomicBoolean(false)

    /**
     * Each action is emitted in its own coroutine, so callers never suspend.
     */
    private fun sendAction(action: Action) {
        viewModelScope.launch {
            _actionsFlow.emit(action)
        }
    }

    fun onViewCreated() {
        // The element is looked up again here. A non-video fails with IllegalArgumentException
        // instead of preparing nothing.
        val video = playerFeedElementRepository.getFeedElementById(videoId) as? Video
        requireNotNull(video) { "Feed element not a video" }
        sendAction(Action.Prepare(video.toPlayable()))
    }

    /**
     * Resume is sent only when all five checks pass. By default the last state is the base class's
     * record of whether playback was running before the pause.
     */
    fun onResumed(isVisible: Boolean, lastPlayingState: Boolean = wasPlayingBeforeOnPause) {
        if (isVisible && !isShoppingOpen && !moreOptionsViewHelper.isVisible && shouldResumeIfStoryBlock() && lastPlayingState) {
            sendAction(Action.Resume)
        }
    }

    fun onShoppingOpen() {
        isShoppingOpen = true
    }

    fun onShoppingClosed() {
        isShoppingOpen = false
    }

    /**
     * True only when the player is in a compact story block and both the auto-pause flag and the
     * play-pause button flag are set.
     */
    fun isStoryBlockAutoPause(): Boolean = storyBlockCompactStateProvider.isInCompactStoryBlockView() && enableAutoPauseInStoryBlock && isPlayPauseButtonVisible

    fun onPollAnswered(interactionId: String, selectedOption: String) {
        video?.run {
            eventTracker.track(
                TrackingEvent.Interactions.SubmitPollResponse(
                    playable = this.toPlayable(),
                    playId = playId,
                    response = selectedOption,
                    interactionId = interactionId,
                ),
            )
        }
    }

    fun onQuestionInteractionAnswered(payload: QuestionAnswerTracking) {
        video?.run {
            eventTracker.track(
                TrackingEvent.Interactions.SubmitQuestionResponse(
                    playable = this.toPlayable(),
                    playId = playId,
                    interactionId = payload.interactionId,
                    response = payload.answer,
                    isEmailRequired = payload.isEmailRequired,
                    isEmailSupplied = payload.isEmailSupplied,
                ),
            )
        }
    }

    fun onQuestionOpened(isOpen: Boolean) {
        // A page that is not visible ignores the question sheet, so closing it there never
        // restarts playback off screen.
        if (!latestVisibilityState.get()) return

        sendAction(if (isOpen) Action.Pause else Action.Resume)
    }

    fun onVisibilityChanged(isVisible: Boolean) {
        val previousState = latestVisibilityState.get()
        // Repeated reports of the same state return early, so Start, Pause and the CTA update are
        // not sent twice.
        if (previousState == isVisible) return
        latestVisibilityState.set(isVisible)
        if (isVisible) {
            // Outside compact story block mode playback always starts. Inside it, playback starts
            // only if the base class allows auto-play.
            if (!storyBlockCompactStateProvider.isInCompactStoryBlockView() || shouldAutoPlayIfInStoryCompactMode()) {
                sendAction(Action.Start)
            }
        } else {
            // Hiding pauses playback and then rewinds to zero, so the video starts from the
            // beginning when it is shown again.
            sendAction(Action.Pause)
            sendAction(Action.SeekTo(0L))
        }
        sendAction(Action.ReportVisibilityToCta(isVisible))
    }
}
