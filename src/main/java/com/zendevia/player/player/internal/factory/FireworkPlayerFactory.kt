/*
 * Builds one player per call. An ExoPlayer set up from the arguments is wrapped in
 * DefaultExoPlayer, together with the start-event state and the shared progress looper. The
 * wrapper is bound to the display and then returned. Nothing is cached, so every call builds and
 * owns a new underlying player.
 */
package com.zendevia.player.player.internal.factory

import android.content.Context
import com.zendevia.android.exoplayer2.C
import com.zendevia.android.exoplayer2.ExoPlayer
import com.zendevia.android.exoplayer2.audio.AudioAttributes
import com.zendevia.android.exoplayer2.source.DefaultMediaSourceFactory
import com.zendevia.android.exoplayer2.upstream.DataSource
import com.zendevia.android.exoplayer2.util.EventLogger
import com.zendevia.player.PlayerConfigProvider
import com.zendevia.player.player.Player
import com.zendevia.player.player.ProgressUpdateLooper
import com.zendevia.player.player.internal.exo.DefaultExoPlayer
import com.zendevia.player.player.layout.FwPlayerView
import com.zendevia.player.player.state.StartEventStateContainer

/**
 * Builds the media-library player behind [Player]: media read through [dataSourceFactory], audio
 * focus taken only when asked, shown in [display].
 */
internal object FireworkPlayerFactory {

    fun getExoPlayer(
        context: Context,
        display: FwPlayerView,
        autoPlayOnComplete: Boolean,
        dataSourceFactory: DataSource.Factory,
        handleAudioFocus: Boolean,
        startEventStateContainer: StartEventStateContainer,
        progressUpdateLooper: ProgressUpdateLooper,
        playerConfigProvider: PlayerConfigProvider
    ): Player {
        // Movie content with media usage; these attributes also govern audio focus when
        // handleAudioFocus is true.
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()
        // DefaultMediaSourceFactory makes every media item load through dataSourceFactory; the
        // second setAudioAttributes argument decides whether the player manages audio focus
        // itself.
        val exoPlayer = ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .setAudioAttributes(audioAttributes, handleAudioFocus)
            .build()
        // Without autoplay on completion the playable loops; with it, the end is reported so the
        // next one can start.
        exoPlayer.repeatMode = if (autoPlayOnComplete) {
            com.zendevia.android.exoplayer2.Player.REPEAT_MODE_OFF
        } else {
            com.zendevia.android.exoplayer2.Player.REPEAT_MODE_ONE
        }
        // The event logger is attached only when the config enables it; otherwise null is passed.
        val eventLogger = if (playerConfigProvider.isEventLoggingEnabled()) EventLogger() else null
        return DefaultExoPlayer(exoPlayer, eventLogger, startEventStateContainer, progressUpdateLooper)
            .also { it.setDisplay(display, GetExoPlayerAction) }
    }
}
