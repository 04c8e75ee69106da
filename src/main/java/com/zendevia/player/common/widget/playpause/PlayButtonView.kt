/*
 * Hosts the play/pause button and forwards player events, talkback changes and freeze changes to
 * PlayButtonViewModel, then redraws itself from the view model's PlayButtonUiState stream. init
 * must run first: it binds DI, wires the playback controller's click handling and state listener,
 * and stores caption and playable. Only then does it start collecting UI state on the view tree's
 * lifecycle scope. A click runs analytics, then the optional callback, then the controller's
 * playPause, then the story block commander, in that order. updatePlayer rewires the button to a
 * new controller.
 */
package com.zendevia.player.common.widget.playpause

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.isTalkbackEnabled
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerState
import com.zendevia.player.common.databinding.FwPlayerCommonViewPlayButtonBinding
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.common.widget.TalkbackSupport
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.player.Player
import com.zendevia.player.player.controller.PlayerPlaybackController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PlayButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), StateListener, PlayPauseController, TalkbackSupport, ViewScopeComponent {

    private var storyBlockCommander: StoryBlockCommander? = null
    private lateinit var playable: Playable
    internal val binding: FwPlayerCommonViewPlayButtonBinding =
        FwPlayerCommonViewPlayButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set in init and read by render for the content description, so render must not run before
     * init assigns it.
     */
    private lateinit var caption: String
    override val view: View = this
    override val scope: DiScope = EmptyScope()

    private val viewModel: PlayButtonViewModel by lazyViewModel()
    private val playId by lazyInject<String>("playId")

    internal fun render(binding: FwPlayerCommonViewPlayButtonBinding, playButtonUiState: PlayButtonUiState) {
        // Shows or hides this whole container; the inner button's own visibility is set separately
        // below from isButtonVisible.
        visibility = if (playButtonUiState.isWidgetVisible) View.VISIBLE else View.GONE
        alpha = playButtonUiState.buttonAlpha

        val newContentDescription = context.getString(
            playButtonUiState.contentDescriptionResource,
            caption
        )
        // Focus is cleared only when the spoken text actually changes, so repeated renders of the
        // same state don't keep dropping accessibility focus.
        if (newContentDescription != binding.btnPlayPause.contentDescription) {
            binding.btnPlayPause.contentDescription = newContentDescription

            // Clear accessibility focus after the content description changes.
            binding
                .btnPlayPause
                .performAccessibilityAction(
                    AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS,
                    null
                )
        }

        binding.btnPlayPause
            .contentDescription =
            context.getString(playButtonUiState.contentDescriptionResource, caption)
        binding.btnPlayPause.setImageResource(playButtonUiState.buttonDrawable)
        binding.btnPlayPause.visibility =
            if (playButtonUiState.isButtonVisible) View.VISIBLE else View.GONE
        binding.btnPlayPause.setColorFilter(playButtonUiState.buttonTint)
    }

    private fun setPlaybackController(
        playbackController: PlayerPlaybackController,
        playPauseClickListener: (() -> Unit)? = null
    ) {
        viewModel.registerPlaybackLifeCycle(playbackController)

        // Replaces any earlier click listener, so after updatePlayer, which passes no callback, a
        // previously supplied playPauseClickListener no longer fires.
        binding.btnPlayPause.setOnClickListener {
            viewModel.makeAnalyticsEventAndCallback(playbackController, playable, playId)
            playPauseClickListener?.invoke()
            playbackController.playPause()
            storyBlockCommander?.onUserPlayVideo()
        }
        playbackController.addPlayerStateListener(this)
    }

    private fun setupPlayButtonStateListener() {
        // The view must be attached under a LifecycleOwner, otherwise init fails with
        // IllegalArgumentException. Collection stops when that owner's lifecycle scope ends.
        val viewLifecycleOwner = this.findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.playButtonUiState
                .collectLatest { state ->
                    render(binding, state)
                }
        }
    }

    override fun onPlayerEvent(state: PlayerState, playable: Playable, player: Player) {
        // Talkback is read again from the system on every player event rather than kept from the
        // value passed to setTalkbackMode.
        val isTalkbackOn = context.isTalkbackEnabled()
        viewModel.onPlayEvent(player.isPlaying(), isTalkbackOn)
    }

    override fun setTalkbackMode(isTalkbackOn: Boolean) {
        viewModel.onTalkbackMode(isTalkbackOn)
    }

    fun freeze() {
        viewModel.onFreeze(true)
    }

    fun unfreeze() {
        viewModel.onFreeze(false)
    }

    override fun init(
        playbackController: PlayerPlaybackController,
        playable: Playable,
        caption: String,
        storyBlockCommander: StoryBlockCommander?,
        playPauseClickListener: (() -> Unit)?
    ) {
        bindDiToViewLifecycle()
        this.storyBlockCommander = storyBlockCommander
        // Sets the initial visibility from the view model's current state before the first
        // collected UI state reaches render.
        visibility = if (viewModel.playButtonState.value.isPlayButtonVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        setPlaybackController(playbackController, playPauseClickListener)
        // Caption and playable are assigned before setupPlayButtonStateListener, so the first
        // render and any later click can read these lateinit fields.
        this.caption = caption
        this.playable = playable
        setupPlayButtonStateListener()
    }

    fun updatePlayer(playbackController: PlayerPlaybackController) {
        setPlaybackController(playbackController)
    }
}
