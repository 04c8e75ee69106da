/*
 * Drives a livestream trailer page by turning lifecycle and visibility callbacks into Action
 * values that the view collects from actionFlow. onViewCreated always asks for video setup and,
 * for a bare trailer, a countdown. Visibility changes then toggle playback and notify the CTA.
 * Countdown impressions go to the event tracker at most once, and only while the stream is still
 * upcoming.
 */
package com.zendevia.player.pager.livestreamplayer.internal.trailer

import androidx.lifecycle.viewModelScope
import com.zendevia.common.Theme
import com.zendevia.common.feed.Livestream
import com.zendevia.common.player.LivestreamCountDownOption
import com.zendevia.datatracking.EventTracker
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.videoPlayer.AutoPlayVideoViewModel
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamEventPayloadBuilder
import com.zendevia.player.pager.livestreamplayer.internal.live.analytics.LivestreamEvent
import com.zendevia.player.pager.livestreamplayer.internal.live.analytics.LivestreamEventsMapper
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.uikit.toPlayable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

internal class TrailerViewModel(
    private val playId: String,
    private val livestreamId: String,
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider,
    private val storyBlockObservable: StoryBlockObservable,
    private val livestreamCountDownOption: LivestreamCountDownOption,
    private val timeHelper: TimeHelper,
    private val eventTracker: EventTracker,
    private val livestreamEventPayloadBuilder: LivestreamEventPayloadBuilder,
    playerFeedElementRepository: PlayerFeedElementRepository,
    private val enableAutoPlayInStoryBlock: Boolean,
) : AutoPlayVideoViewModel(storyBlockObservable, storyBlockCompactStateProvider, enableAutoPlayInStoryBlock) {

    /**
     * Resolved once, at construction. A missing id or an element that is not a Livestream throws
     * IllegalArgumentException, so the view model cannot be built.
     */
    private val livestream: Livestream =
        playerFeedElementRepository.getFeedElementById(livestreamId) as? Livestream
            ?: throw IllegalArgumentException("Livestream with id $livestreamId not found")

    /**
     * Starts false, so a first onVisibilityChanged(false) is ignored as unchanged and sends no
     * pause or seek.
     */
    private val latestVisibilityState = AtomicBoolean(false)
    private val _actionFlow = MutableSharedFlow<Action>()
    /**
     * Set only after the scheduled time is confirmed to be in the future, so an impression skipped
     * for a past stream is never recorded.
     */
    private var isCountDownImpressionTracked = false

    val actionFlow: Flow<Action> by this::_actionFlow

    sealed interface Action {

        object InitializeVideo : Action
        data class SeekTo(val position: Long) : Action
        object PlayVideo : Action
        object PauseVideo : Action

        data class InitializeCountDown(
            val goalDateTime: Long,
            val isDarkMode: Boolean,
            val eventTitle: String,
            val eventDescription: String,
        ) : Action

        class ReportVisibilityToCta(val isVisible: Boolean) : Action
    }

    private fun getLivestreamScheduledAt(): Long {
        // A date that cannot be parsed yields 0, which reads as long past, so no countdown
        // impression is ever tracked for it.
        return timeHelper.parseUTCDate(livestream.scheduledAtStr)?.time ?: 0
    }

    fun onViewCreated() {
        sendAction(Action.InitializeVideo)

        val trailer = livestream.trailer
        // A countdown appears only for a trailer with no products, no call to action and no
        // interactions. It also needs the option to be not hidden, or a "reminder" button type.
        // For example, isHidden = true with ctaButtonType "reminder" still shows it.
        if (trailer.products.isEmpty() && trailer.callToAction == null && trailer.interactions.isEmpty() &&
            (
                !livestreamCountDownOption.isHidden ||
                    trailer.ctaButtonType == "reminder"
                )
        ) {
            sendAction(
                Action.InitializeCountDown(
                    getLivestreamScheduledAt(),
                    livestreamCountDownOption.theme == Theme.DARK,
                    livestream.caption,
                    livestream.shareUrl ?: "",
                ),
            )
        }
    }

    /**
     * By default this reuses the base class's wasPlayingBeforeOnPause, so playback resumes only if
     * the video was playing before the pause.
     */
    fun onResumed(isVisible: Boolean, lastPlayingState: Boolean = wasPlayingBeforeOnPause) {
        if (isVisible) {
            trackCountDownImpression()
        }

        if (isVisible && shouldResumeIfStoryBlock() && lastPlayingState) {
            sendAction(Action.PlayVideo)
        }
    }

    fun onVisibilityChanged(isVisible: Boolean) {
        // Repeated reports of the same state are dropped, so play, pause and CTA actions fire only
        // on real transitions.
        if (latestVisibilityState.get() == isVisible) {
            return
        }

        latestVisibilityState.set(isVisible)

        if (isVisible) {
            trackCountDownImpression()
        }

        if (isVisible && shouldResumeIfStoryBlock()) {
            // Play unless shown in a compact Story Block view that does not allow autoplay
            if (!storyBlockCompactStateProvider.isInCompactStoryBlockView() || shouldAutoPlayIfInStoryCompactMode()) {
                sendAction(Action.PlayVideo)
            }
        } else {
            // Any hidden state, or a visible one where the story block forbids resuming, pauses
            // and rewinds to 0, so the trailer restarts from the beginning next time.
            sendAction(Action.PauseVideo)
            sendAction(Action.SeekTo(0))
        }

        // Sent on every real transition, whichever playback branch ran.
        sendAction(Action.ReportVisibilityToCta(isVisible))
    }

    fun trackOnCountDownCalendarClicked() {
        eventTracker.track(
            LivestreamEventsMapper.toTrackingEvent(
                livestreamEvent = LivestreamEvent.CountDownAddToCalendarClicked,
                playId = playId,
                judoTrackingPayload = getLivestreamTrackingPayload(),
                playable = livestream.toPlayable(),
            ),
        )
    }

    private fun trackCountDownImpression() {
        if (isCountDownImpressionTracked) return

        val currentTimeInMs = timeHelper.currentTime()
        val scheduledAt = getLivestreamScheduledAt()
        // The comparison is strict, so a schedule exactly equal to the current time still counts
        // as upcoming.
        val isLiveOrInThePast = scheduledAt < currentTimeInMs
        if (isLiveOrInThePast) return

        isCountDownImpressionTracked = true

        eventTracker.track(
            LivestreamEventsMapper.toTrackingEvent(
                livestreamEvent = LivestreamEvent.CountDownImpression,
                playId = playId,
                judoTrackingPayload = getLivestreamTrackingPayload(),
                playable = livestream.toPlayable(),
            ),
        )
    }

    private fun getLivestreamTrackingPayload(): Map<String, Any> {
        // The payload is built with fixed neutral arguments and unchecked-cast to a map for the
        // tracking mapper.
        @Suppress("UNCHECKED_CAST")
        return livestreamEventPayloadBuilder.build(livestream, 0.0, false, emptyList(), null, null) as Map<String, Any>
    }

    private fun sendAction(action: Action) {
        // Each action gets its own coroutine. The shared flow has no replay, so actions emitted
        // before a collector subscribes are lost.
        viewModelScope.launch {
            _actionFlow.emit(action)
        }
    }
}
