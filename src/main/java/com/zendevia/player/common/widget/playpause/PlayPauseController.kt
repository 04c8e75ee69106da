/*
 * Public contract for wiring play and pause behaviour to a playback controller and a playable. The
 * story block commander and the click listener are optional and default to null.
 */
package com.zendevia.player.common.widget.playpause

import com.zendevia.player.common.Playable
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.player.controller.PlayerPlaybackController

public interface PlayPauseController {

    public fun init(
        playbackController: PlayerPlaybackController,
        playable: Playable,
        caption: String,
        storyBlockCommander: StoryBlockCommander? = null,
        playPauseClickListener: (() -> Unit)? = null
    )
}
