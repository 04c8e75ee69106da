/*
 * Checks that DefaultExoPlayer can switch subtitles to another language the media offers. A real
 * ExoPlayer plays ten seconds of silence merged with two subtitle tracks, English and Spanish,
 * both read from one small WebVTT file. English is preferred so that a text track gets selected.
 * The test waits for that selection before wrapping the player and asking for Spanish.
 */
package com.zendevia.player.player.internal.exo

import android.net.Uri
import android.os.Looper
import com.zendevia.android.exoplayer2.C
import com.zendevia.android.exoplayer2.ExoPlayer
import com.zendevia.android.exoplayer2.MediaItem
import com.zendevia.android.exoplayer2.source.MergingMediaSource
import com.zendevia.android.exoplayer2.source.SilenceMediaSource
import com.zendevia.android.exoplayer2.source.SingleSampleMediaSource
import com.zendevia.android.exoplayer2.upstream.DefaultDataSource
import com.zendevia.android.exoplayer2.util.MimeTypes
import com.zendevia.player.player.internal.threading.ProgressUpdateLooperImpl
import com.zendevia.player.player.state.StartEventStateContainer
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DefaultExoPlayerTest {

    @Test
    fun switchingToAnotherAvailableSubtitleLanguageSucceeds() {
        val context = RuntimeEnvironment.getApplication()
        // One cue file serves both tracks; only the language tag set below tells them apart.
        val vtt = File(context.cacheDir, "subtitles.vtt").apply { writeText("WEBVTT\n\n00:00.000 --> 00:01.000\nHello\n") }
        val subtitles = SingleSampleMediaSource.Factory(DefaultDataSource.Factory(context))
        fun subtitle(language: String) = subtitles.createMediaSource(
            MediaItem.SubtitleConfiguration.Builder(Uri.fromFile(vtt)).setMimeType(MimeTypes.TEXT_VTT).setLanguage(language).build(),
            C.TIME_UNSET,
        )
        val exoPlayer = ExoPlayer.Builder(context).build()
        // Preferring a text language makes track selection pick the English subtitles, which gives
        // the wait loop below a text selection to reach.
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon().setPreferredTextLanguage("en").build()
        // SilenceMediaSource takes its duration in microseconds: 10_000_000 µs is 10 s.
        exoPlayer.setMediaSource(MergingMediaSource(SilenceMediaSource(10_000_000), subtitle("en"), subtitle("es")))
        exoPlayer.prepare()
        // Preparation runs on the player's own thread, so the loop idles the main looper and
        // sleeps until a text track is selected or 10 s pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (!exoPlayer.currentTracks.isTypeSelected(C.TRACK_TYPE_TEXT) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val player = DefaultExoPlayer(exoPlayer, null, StartEventStateContainer(), ProgressUpdateLooperImpl())
        try {
            assertTrue(player.changeSubtitleLanguage("es"))
        } finally {
            // Released in finally so the player's thread is let go even when the assertion fails.
            exoPlayer.release()
        }
    }
}
