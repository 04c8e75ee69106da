/*
 * Two one-way notifications: a play started by the user, and entering or leaving full screen.
 */
package com.zendevia.player.common.storyblock

/**
 * Tells the story block what the user and the player screen did.
 */
interface StoryBlockCommander {
    fun onUserPlayVideo()
    fun onStoryBlockFullScreenChanged(isFullscreen: Boolean)
}
