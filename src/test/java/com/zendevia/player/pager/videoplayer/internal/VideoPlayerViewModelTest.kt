/*
 * Tests that a short-video page asks the player to prepare its video once and to resume only while
 * no overlay covers it. A proxy feed repository serves the video. A real MoreOptionsViewHelper is
 * shared with the view model, so the test can open the more-options overlay. Actions are collected
 * from actionsFlow on the main dispatcher, and tracking events go to a list. The test calls the
 * lifecycle and poll methods in order, drains the looper, and then checks the collected actions
 * and the one tracked event.
 */
package com.zendevia.player.pager.videoplayer.internal

import android.os.Looper
import com.zendevia.common.feed.Video
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.widget.more.MoreOptionsViewHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class VideoPlayerViewModelTest {

    private val video = Video(
        id = "v1", variant = "", feedResource = null, shareUrl = null, caption = "A video",
        isFrameless = false, posterId = null, posterUrl = "", playbackUrl = "http://127.0.0.1:1/v1.mp4", width = null,
        height = null, logo = null, products = emptyList(), channelId = null, callToAction = null,
        duration = 10.0, badge = null, engagementUrl = "", hashtags = emptyList(),
        interactions = emptyList(), videoSubtitles = emptyList(), vastTag = null, ctaButtonType = null,
    )

    @Test
    fun shortVideoPagePreparesItsVideoAndResumesOnlyWhenNothingCoversIt() {
        // Returns the video only for getFeedElementById("v1"). All other calls get null.
        val repository = Proxy.newProxyInstance(
            PlayerFeedElementRepository::class.java.classLoader, arrayOf(PlayerFeedElementRepository::class.java),
        ) { _, method, args -> if (method.name == "getFeedElementById" && args[0] == "v1") video else null } as PlayerFeedElementRepository
        val storyBlock = object : StoryBlockObservable {
            override val isStoryBlockFullScreenStateFlow = MutableStateFlow(false)
            override fun isPlayedByUser() = false
            override fun isStoryBlock() = false
        }
        val tracked = mutableListOf<TrackingEvent>()
        // The same helper instance is passed to the view model, so changing its visibility here
        // affects resume decisions.
        val moreOptions = MoreOptionsViewHelper()
        val viewModel = VideoPlayerViewModel(
            "play-1", "v1", moreOptions, StoryBlockCompactStateProvider(false), storyBlock, repository,
            object : EventTracker { override fun track(event: TrackingEvent) { tracked += event } },
            enableAutoPlayInStoryBlock = false, enableAutoPauseInStoryBlock = false, isPlayPauseButtonVisible = true,
        )
        val actions = mutableListOf<VideoPlayerViewModel.Action>()
        // Main.immediate starts the collector at once on the main thread, so it is already
        // collecting before onViewCreated emits anything.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewModel.actionsFlow.collect { actions += it } }

        viewModel.onViewCreated()
        viewModel.onResumed(isVisible = true, lastPlayingState = true)
        // Once more-options is visible, the second onResumed must not emit Resume.
        moreOptions.onMoreOptionsVisibilityChanged(true)
        viewModel.onResumed(isVisible = true, lastPlayingState = true)
        viewModel.onPollAnswered("poll-1", "option-2")
        shadowOf(Looper.getMainLooper()).idle()

        // The first action is Prepare, carrying the video found by id.
        val prepare = actions[0] as VideoPlayerViewModel.Action.Prepare
        assertEquals("v1", prepare.playable.id)
        // The only action after Prepare is the single Resume from the first onResumed.
        assertEquals(listOf(VideoPlayerViewModel.Action.Resume), actions.drop(1))
        // Answering the poll produces exactly one tracking event, and nothing else is tracked.
        val poll = tracked.single() as TrackingEvent.Interactions.SubmitPollResponse
        assertEquals("option-2" to "poll-1", poll.response to poll.interactionId)
        // Cancelling the scope stops the collector, which would otherwise keep running after the
        // test.
        scope.cancel()
    }
}
