/*
 * Read side of story block state: fullscreen as a StateFlow, plus flags for user-started playback
 * and story block mode.
 */
package com.zendevia.player.common.storyblock

import kotlinx.coroutines.flow.StateFlow

interface StoryBlockObservable {
    val isStoryBlockFullScreenStateFlow: StateFlow<Boolean>
    fun isPlayedByUser(): Boolean
    /**
     * Returns a snapshot of the current flow value, without suspending or observing.
     */
    fun isInFullscreen(): Boolean = isStoryBlockFullScreenStateFlow.value
    fun isStoryBlock(): Boolean
}
