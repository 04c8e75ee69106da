/*
 * Checks CompletedViewModel's countdown: Finished is expected three seconds after the page is
 * shown, counted from the latest showing. Actions are collected on Dispatchers.Main.immediate,
 * which Robolectric runs on the main looper, so idleFor advances the collector with the looper's
 * clock.
 */
package com.zendevia.player.pager.livestreamplayer.internal.completed

import android.os.Looper
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CompletedViewModelTest {

    @Test
    fun endedStreamPageMovesOnThreeSecondsAfterItIsShown() {
        // The story block is not full screen, not played by the user and not a story block.
        val storyBlock = object : StoryBlockObservable {
            override val isStoryBlockFullScreenStateFlow = MutableStateFlow(false)
            override fun isPlayedByUser() = false
            override fun isStoryBlock() = false
        }
        val viewModel = CompletedViewModel(StoryBlockCompactStateProvider(false), storyBlock)
        val actions = mutableListOf<CompletedViewModel.Action>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewModel.actionFlow.collect { actions += it } }

        viewModel.onCreated()
        // onCreated and then visible starts the three-second countdown.
        viewModel.onVisibilityChanged(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000))
        assertEquals(emptyList<CompletedViewModel.Action>(), actions)

        // Hidden and shown again: the full three seconds start over.
        viewModel.onVisibilityChanged(false)
        viewModel.onVisibilityChanged(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000))
        assertEquals(emptyList<CompletedViewModel.Action>(), actions)
        // Here 2 000 + 1 500 = 3 500 ms after the second showing passes 3 s, so exactly one
        // Finished arrives. The 2 s before the hide do not count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500))
        assertEquals(listOf(CompletedViewModel.Action.Finished), actions)
        // Cancels the collector so it does not outlive the test.
        scope.cancel()
    }
}
