/*
 * Wraps a flag fixed at construction; the getter returns that same value for the object's life.
 */
package com.zendevia.player.common.storyblock

/**
 * Whether the player pages are shown inside a compact (embedded, not full screen) story block.
 */
class StoryBlockCompactStateProvider(private val isInCompactStoryBlockView: Boolean) {
    fun isInCompactStoryBlockView(): Boolean = isInCompactStoryBlockView
}
