package com.zendevia.player.player.controller

import com.zendevia.player.player.commander.PlayerPlaybackCommander
import com.zendevia.player.player.observable.PlayerPlaybackObservable

/**
 * Playback commands together with the playback state events, as the play/pause widgets need them.
 */
interface PlayerPlaybackController : PlayerPlaybackCommander, PlayerPlaybackObservable
