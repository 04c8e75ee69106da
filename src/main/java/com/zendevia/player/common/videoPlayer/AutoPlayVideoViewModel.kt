package com.zendevia.player.common.videoPlayer

import androidx.lifecycle.ViewModel
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable

/**
 * A ViewModel class responsible for handling auto-play functionality for video playback.
 *
 * @param storyBlockObservable An observable object for tracking the state of a story block.
 * @param storyBlockCompactStateProvider A provider for the compact state of a story block.
 * @constructor Creates an instance of [AutoPlayVideoViewModel].
 */
abstract class AutoPlayVideoViewModel(
    private val storyBlockObservable: StoryBlockObservable,
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider,
    private val enableAutoPlayInStoryBlock: Boolean,
) : ViewModel() {

    /**
     * A flag indicating whether playback was active before the screen was paused.
     */
    var wasPlayingBeforeOnPause = enableAutoPlayInStoryBlock

    /**
     * Checks if the story block is in fullscreen while the compact story block view is open.
     *
     * @return `true` if both hold, `false` otherwise.
     */
    fun isStoryBlockAndPIPOpened(): Boolean {
        // True only when both hold; either one alone gives false.
        return storyBlockObservable.isInFullscreen() && storyBlockCompactStateProvider.isInCompactStoryBlockView()
    }

    /**
     * Checks whether auto-play should be enabled if the story block is in compact mode.
     *
     * @return `true` if auto-play should be enabled, `false` otherwise.
     */
    fun shouldAutoPlayIfInStoryCompactMode(): Boolean {
        // Auto-play is allowed when enabled by configuration, or otherwise only once the user has
        // started playback.
        return enableAutoPlayInStoryBlock || storyBlockObservable.isPlayedByUser()
    }

    /**
     * Determines whether the video playback may be resumed, which is the case unless the story block
     * is in fullscreen with the compact story block view open.
     *
     * @return `true` if the video playback should be resumed, `false` otherwise.
     */
    fun shouldResumeIfStoryBlock(): Boolean {
        // Exact negation of isStoryBlockAndPIPOpened, so the two checks always give opposite
        // results.
        return !storyBlockObservable.isInFullscreen() || !storyBlockCompactStateProvider.isInCompactStoryBlockView()
    }
}
