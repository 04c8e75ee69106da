/*
 * A play/pause button view that stays inert until init is called, then shows or hides itself from
 * an injected flag and subscribes to a playback controller. Taps record an interaction through the
 * view model, toggle playback and notify the optional story-block commander and click callback.
 * Player events from the controller switch the icon and its accessibility text.
 */
package com.zendevia.player.common.widget.playpause

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.lazyInject
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerState
import com.zendevia.player.common.R
import com.zendevia.player.common.databinding.FwPlayerCommonViewPlayPauseBinding
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.player.Player
import com.zendevia.player.player.controller.PlayerPlaybackController

internal class PlayPauseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs),
    StateListener,
    PlayPauseController,
    ViewScopeComponent {

    private val binding =
        FwPlayerCommonViewPlayPauseBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Lazy delegates, this one and the two below, resolve on first read; none is read until init
     * runs.
     */
    private val viewModel: PlayInteractionTrackingViewModel by lazyViewModel<PlayInteractionTrackingViewModel>()

    private val isPlayPauseButtonVisible: Boolean by lazyInject<Boolean>("PLAY_PAUSE_BUTTON_VISIBILITY_QUALIFIER")

    private val playId: String by lazyInject<String>("playId")

    override val view: View = this

    override val scope: DiScope = EmptyScope()

    private var storyBlockCommander: StoryBlockCommander? = null
    private var playPauseClickListener: (() -> Unit)? = null
    /**
     * Set in init before the click listener is installed, so a tap always finds it assigned.
     */
    private lateinit var playable: Playable

    override fun init(
        playbackController: PlayerPlaybackController,
        playable: Playable,
        caption: String,
        storyBlockCommander: StoryBlockCommander?,
        playPauseClickListener: (() -> Unit)?
    ) {
        // Runs before the visibility flag on the next line is first read.
        bindDiToViewLifecycle()
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        visibility = if (isPlayPauseButtonVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        this.playable = playable
        this.storyBlockCommander = storyBlockCommander
        this.playPauseClickListener = playPauseClickListener
        setPlaybackController(playbackController)
    }

    private fun setPlaybackController(playbackController: PlayerPlaybackController) {
        viewModel.registerPlaybackLifeCycle(playbackController)
        playbackController.addPlayerStateListener(this)
        // Each init call replaces any earlier click listener, since a view holds only one.
        setOnClickListener {
            // The view model gets the controller before playPause toggles it.
            viewModel.makeAnalyticsEventAndCallback(playbackController, playable, playId)
            playbackController.playPause()
            storyBlockCommander?.onUserPlayVideo()
            playPauseClickListener?.invoke()
        }
    }

    // Keeps the button icon and its talkback description in sync with the player state
    override fun onPlayerEvent(
        state: PlayerState,
        playable: Playable,
        player: Player
    ) {
        // The choice uses player.isPlaying() and ignores the state argument: while playing, the
        // button shows pause, the action a tap would take.
        val icon = if (player.isPlaying()) {
            binding.btnPlayPause.contentDescription =
                context.getString(R.string.fw_player_common__talkback_playback_pause_btn)
            R.drawable.fw_player_common__ic_pause
        } else {
            binding.btnPlayPause.contentDescription =
                context.getString(R.string.fw_player_common__talkback_playback_play_btn)
            R.drawable.fw_player_common__ic_play
        }
        binding.btnPlayPause.setImageResource(icon)
    }
}
