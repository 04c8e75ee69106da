/*
 * Turns four playback flags plus optional custom play and pause icons into the PlayButtonUiState
 * that the view renders. Each private helper uses isPlaying to pick between a pause-side and a
 * play-side value, falling back to built-in drawables or white. toPlayUiState then combines those
 * picks with the visibility and alpha rules.
 */
package com.zendevia.player.common.widget.playpause

import android.graphics.Color
import com.zendevia.common.widget.WidgetImage
import com.zendevia.player.common.R

data class PlayButtonState(
    val isPlayButtonVisible: Boolean,
    val isPlaying: Boolean,
    val isFrozen: Boolean,
    val isTalkbackOn: Boolean
) {

    private fun getButtonContentDescription(): Int {
        return if (isPlaying) {
            R.string.fw_player_common__talkback_playback_pause_btn_v2
        } else {
            R.string.fw_player_common__talkback_playback_play_btn_v2
        }
    }

    private fun getButtonDrawable(
        playIcon: WidgetImage?,
        pauseIcon: WidgetImage?
    ): Int {
        return if (isPlaying) {
            pauseIcon?.drawableRes ?: R.drawable.fw_player_common__button_pause
        } else {
            playIcon?.drawableRes ?: R.drawable.fw_player_common__button_play
        }
    }

    private fun getButtonTintColor(
        playIcon: WidgetImage?,
        pauseIcon: WidgetImage?
    ): Int {
        return if (isPlaying) {
            pauseIcon?.tintColor ?: Color.WHITE
        } else {
            playIcon?.tintColor ?: Color.WHITE
        }
    }

    /**
     * Example: while playing with talkback off, isWidgetVisible is false and the whole widget is
     * hidden; with talkback on it stays visible at alpha 0.5. Frozen always hides the inner
     * button, whatever the other flags are.
     */
    fun toPlayUiState(
        playIcon: WidgetImage?,
        pauseIcon: WidgetImage?
    ) = PlayButtonUiState(
        isWidgetVisible = !isPlaying || isTalkbackOn,
        buttonAlpha = if (isTalkbackOn) ALPHA_ON_TALKBACK else ALPHA_ON_DEFAULT,
        isButtonVisible = (isPlayButtonVisible && !isFrozen) || (isTalkbackOn && !isFrozen),
        contentDescriptionResource = getButtonContentDescription(),
        buttonDrawable = getButtonDrawable(playIcon, pauseIcon),
        buttonTint = getButtonTintColor(playIcon, pauseIcon)
    )

    companion object {
        private const val ALPHA_ON_TALKBACK = 0.5f
        private const val ALPHA_ON_DEFAULT = 1f
    }
}
