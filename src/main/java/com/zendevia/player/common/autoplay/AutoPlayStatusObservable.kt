/*
 * Decides whether a player should autoplay by combining its configured autoplay flag with the
 * fullscreen state of its embed instance.
 */
package com.zendevia.player.common.autoplay

import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.player.common.storyblock.StoryBlockObservable

internal class AutoPlayStatusObservable(
    private val embedInstanceId: String,
    private val isAutoPlay: Boolean,
    private val fullscreenStateHolder: FullscreenStateHolder,
    private val storyBlockObservable: StoryBlockObservable,
) {
    fun getAutoPlayStatus(): Boolean {
        return if (storyBlockObservable.isStoryBlock()) {
            isAutoPlay
        } else {
            // Outside a story block, an embed shown fullscreen never autoplays, even when
            // isAutoPlay is true.
            !fullscreenStateHolder.isFullscreen(embedInstanceId) && isAutoPlay
        }
    }
}
