/*
 * Holds per-player story block state: a fixed story block flag, a sticky user-played flag, a
 * full-screen flag exposed as a StateFlow, and the livestream ids currently entered. One object
 * implements all three interfaces, so commands sent through one of them change the fields read
 * through the others.
 */
package com.zendevia.player.common.internal.storyblock

import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.common.storyblock.StoryBlockEnteredLivestreamController
import com.zendevia.player.common.storyblock.StoryBlockObservable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class StoryBlockHelper(private val isStoryBlock: Boolean) : StoryBlockObservable,
    StoryBlockCommander,
    StoryBlockEnteredLivestreamController {

    /**
     * Only onUserPlayVideo sets this, and nothing resets it to false.
     */
    private var isPlayedByUser: Boolean = false

    override fun isPlayedByUser() = isPlayedByUser

    override fun isStoryBlock() = isStoryBlock

    /**
     * Starts false; a StateFlow skips equal values, so repeated calls with the same flag emit
     * nothing new.
     */
    private val _isStoryBlockFullScreenStateFlow = MutableStateFlow(false)
    override val isStoryBlockFullScreenStateFlow: StateFlow<Boolean> = _isStoryBlockFullScreenStateFlow

    private val enteredLivestreams = mutableSetOf<String>()

    override fun isEntered(id: String) = enteredLivestreams.contains(id)

    override fun onLivestreamEntered(id: String) {
        enteredLivestreams.add(id)
    }

    override fun onLivestreamExited(id: String) {
        enteredLivestreams.remove(id)
    }

    override fun onUserPlayVideo() {
        isPlayedByUser = true
    }

    override fun onStoryBlockFullScreenChanged(isFullscreen : Boolean) {
        _isStoryBlockFullScreenStateFlow.value = isFullscreen
    }
}
