/*
 * Shows a player's mute/unmute button and keeps it in step with a shared mute state. After init, a
 * coroutine tied to the view's lifecycle collects the observable's mute flow, passing each value
 * to the mute controller and then redrawing the icon and accessibility text. A click flips the
 * observable's state, records the choice with the global audio manager and sends analytics and
 * tracking events. The listener itself never redraws; only the collector does.
 */
package com.zendevia.player.common.widget.mute

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.analyticsevents.player.VideoAnalyticsEvent
import com.zendevia.common.player.PlayerUiOption
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.common.get
import com.zendevia.di.scope.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.GlobalAudioManager
import com.zendevia.player.common.Playable
import com.zendevia.player.common.R
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.player.controller.PlayerMuteController
import com.zendevia.uikit.R as UikitResources
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MuteToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs), ViewScopeComponent {
    override val scope: DiScope = EmptyScope()
    override val view: View = this

    /**
     * Assigned in init before the collector starts, and onMuteChanged is only called from that
     * collector, so it is never read uninitialized.
     */
    private lateinit var uiState: MuteToggleUiState
    private val playId: String by lazyInject(qualifier = "playId")
    private val eventTracker: EventTracker by lazyInject()
    private val analyticsEventsMapper: AnalyticsEventsMapper by lazyInject()
    private val videoAnalystsReporter: VideoAnalystsReporter by lazyInject()
    private var playable: Playable? = null

    fun init(
        muteController: PlayerMuteController,
        playable: Playable,
        audioStateObservable: AudioStateObservable
    ) {
        bindDiToViewLifecycle()
        this.playable = playable
        scaleType = ImageView.ScaleType.FIT_CENTER
        val playerUiOption = scope.get<PlayerUiOption>()
        val muteButtonOption = playerUiOption.muteButtonOption
        uiState = MuteToggleUiState(
            muteIcon = muteButtonOption.muteIcon,
            unmuteIcon = muteButtonOption.unmuteIcon
        )
        // If the view has no lifecycle owner, the launch is skipped and mute changes never reach
        // the controller or the icon. collectLatest cancels an unfinished handler when a newer
        // value arrives.
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            audioStateObservable.isMutedFlow.collectLatest { isMuted ->
                if (isMuted) {
                    muteController.mute()
                } else {
                    muteController.unmute()
                }
                onMuteChanged(isMuted)
            }
        }
        setOnClickListener {
            // The state after this click: if the player is currently unmuted, isMuted is true and
            // OnClickMute is chosen below.
            val isMuted = audioStateObservable.isMuted.not()
            scope.get<GlobalAudioManager>().setUserMuteState(isMuted)
            audioStateObservable.toggleMute()
            val event = if (isMuted) {
                VideoAnalyticsEvent.OnClickMute::class
            } else {
                VideoAnalyticsEvent.OnClickUnMute::class
            }
            // A null mapping skips reporting, but the tracking event below is sent either way.
            analyticsEventsMapper.mapVideoAnalyticsEvent(event, playable)?.apply {
                videoAnalystsReporter.report(this)
            }
            eventTracker.track(
                TrackingEvent.VisitorEvent.OnVideoMute(playable, playId, isMuted)
            )
        }
    }

    private fun onMuteChanged(isMuted: Boolean) {
        // Names the action a tap would perform, so a muted button is announced as unmute.
        contentDescription = context.getString(
            if (isMuted) {
                R.string.fw_player_common__talkback_playback_unmute_btn
            } else {
                R.string.fw_player_common__talkback_playback_mute_btn
            }
        )
        val icon = if (isMuted) uiState.muteIcon else uiState.unmuteIcon
        val defaultIcon = if (isMuted) {
            R.drawable.fw_player_common__ic_mute
        } else {
            R.drawable.fw_player_common__ic_unmute
        }
        val defaultColor = ContextCompat.getColor(context, UikitResources.color.fw__gnt_white)

        // A configured icon with a null drawableRes still shows the default drawable, yet takes
        // the tint branch below because icon itself is non-null.
        setImageResource(icon?.drawableRes ?: defaultIcon)
        // Only configured icons are tinted, with their own tintColor or else white. Default icons
        // have any earlier filter cleared.
        if (icon != null) {
            setColorFilter(icon.tintColor ?: defaultColor)
        } else {
            clearColorFilter()
        }
    }
}
