/*
 * Shows one icon button that swaps between a fullscreen, picture-in-picture or close icon, chosen
 * from CloseViewModel's uiState. After init, livestream or player events pass a playing flag to
 * the view model, and the view then redraws. Taps go to the view model, and the actions it emits
 * on uiActionFlow are routed to the matching callback. init must run once the view is attached to
 * a tree that has a LifecycleOwner.
 */
package com.zendevia.player.common.widget.close

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.widget.WidgetImage
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.livestream.LivestreamState
import com.zendevia.livestream.LivestreamStateListener
import com.zendevia.livestream.LivestreamStateObservable
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerState
import com.zendevia.player.common.R
import com.zendevia.player.common.databinding.FwPlayerCommonViewCloseBinding
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.player.Player
import com.zendevia.player.player.observable.PlayerPlaybackObservable
import com.zendevia.uikit.R as UikitR
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CloseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs),
    ViewScopeComponent,
    StateListener,
    LivestreamStateListener {
    override val view: View get() = this
    override val scope: DiScope = closeFeatureScope

    private val binding = FwPlayerCommonViewCloseBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    /**
     * Resolved lazily; its first read happens in init, after bindDiToViewLifecycle has run.
     */
    private val viewModel: CloseViewModel by lazyViewModel()

    /**
     * Falls back to the uikit close icon when no custom image is given, and tints only when
     * tintColor is non-null.
     */
    private fun getCloseIcon(customCloseIcon: WidgetImage?): Drawable? {
        val drawableId = customCloseIcon?.drawableRes ?: UikitR.drawable.fw__ic_close
        // mutate() keeps the tint from leaking into other drawables that share the same resource
        // state.
        val drawable = ContextCompat.getDrawable(context, drawableId)?.mutate()
        val color = customCloseIcon?.tintColor
        color?.let {
            drawable?.setTint(it)
        }
        return drawable
    }

    /**
     * Same as getCloseIcon, but the fallback is the uikit down-arrow icon.
     */
    private fun getPipIcon(customPipIcon: WidgetImage?): Drawable? {
        val drawableId = customPipIcon?.drawableRes ?: UikitR.drawable.fw__ic_down
        val drawable = ContextCompat.getDrawable(context, drawableId)?.mutate()
        val color = customPipIcon?.tintColor
        color?.let {
            drawable?.setTint(it)
        }
        return drawable
    }

    private fun renderUiState(
        binding: FwPlayerCommonViewCloseBinding,
        uiState: CloseUiState,
    ) {
        visibility = if (uiState.hideFullScreenIcon) View.GONE else View.VISIBLE
        // While hidden, the previously set drawable is left in place.
        if (uiState.hideFullScreenIcon) return

        // The first true flag wins: with isFullScreenVisible and isPipVisible both true, the
        // fullscreen icon is shown. If no flag is set, the plain close icon is used.
        val drawable = when {
            uiState.isFullScreenVisible -> ContextCompat.getDrawable(context, R.drawable.fw_player_common_fullscreen)
            uiState.isPipVisible -> getPipIcon(uiState.customPipIcon)
            uiState.isCloseVisible -> getCloseIcon(uiState.customCloseIcon)
            else -> ContextCompat.getDrawable(context, UikitR.drawable.fw__ic_close)
        }
        binding.imgClose.setImageDrawable(drawable)
    }

    /**
     * Registers this view as the listener on whichever observable the source wraps, so the
     * matching on…Event override below fires.
     */
    private fun subscribeToPlaybackSource(playbackSource: PlaybackSource) {
        when (val source = playbackSource) {
            is PlaybackSource.Livestream -> source.stateListener.addLivestreamStateListener(this)
            is PlaybackSource.Video -> source.stateListener.addPlayerStateListener(this)
        }
    }

    fun init(
        onCloseClickListener: () -> Unit = {},
        onFullscreenClickListener: () -> Unit = {},
        onPipClickListener: () -> Unit = {},
        playbackSource: PlaybackSource?,
    ) {
        // Throws IllegalArgumentException when the view is not yet attached to a tree that has a
        // lifecycle owner.
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) {
            "Cannot find LifecycleOwner"
        }

        bindDiToViewLifecycle()
        binding.root.setOnClickListener { viewModel.onClicked() }

        // With a null source, no events arrive, and the icon stays as first rendered.
        playbackSource?.let { subscribeToPlaybackSource(it) }
        // Renders once up front, so the icon is correct before any event.
        renderUiState(binding, viewModel.uiState)

        // The collector lives in the owner's lifecycleScope and is cancelled when that owner is
        // destroyed.
        viewModel.uiActionFlow.onEach { action ->
            if (action == CloseUiAction.OnCloseClicked) {
                onCloseClickListener()
            } else if (action == CloseUiAction.OnFullscreenClicked) {
                onFullscreenClickListener()
            } else if (action == CloseUiAction.OnPipClicked) {
                onPipClickListener()
            }
        }.launchIn(lifecycleOwner.lifecycleScope)
    }

    override fun onLivestreamEvent(state: LivestreamState, livestreamId: String) {
        // Only the Streaming state counts as playing; every other livestream state reports false.
        viewModel.onPlayingStateChanged(state is LivestreamState.Streaming)
        renderUiState(binding, viewModel.uiState)
    }

    override fun onPlayerEvent(state: PlayerState, playable: Playable, player: Player) {
        // The playing flag comes from player.isPlaying(), not from the state argument.
        viewModel.onPlayingStateChanged(player.isPlaying())
        renderUiState(binding, viewModel.uiState)
    }

    /**
     * Tells init which kind of observable to subscribe to.
     */
    sealed interface PlaybackSource {
        data class Livestream(val stateListener: LivestreamStateObservable) : PlaybackSource
        data class Video(val stateListener: PlayerPlaybackObservable) : PlaybackSource
    }
}
