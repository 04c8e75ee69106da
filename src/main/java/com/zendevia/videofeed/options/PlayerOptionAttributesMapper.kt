/*
 * Maps the player attributes of a video feed view into a PlayerOption: the player mode, a set of
 * button and playback flags, the share base URL and the subtitle colours. from is the entry point,
 * and each private getter reads one attribute from the shared TypedArray with its own fallback.
 * getPlayerMode throws IllegalStateException for any index other than 0 or 1.
 */
package com.zendevia.videofeed.options

import android.content.res.TypedArray
import android.graphics.Color
import com.zendevia.common.PlayerMode
import com.zendevia.videofeed.R
import com.zendevia.viewoptions.PlayerOption

internal object PlayerOptionAttributesMapper {
    private const val DEFAULT_SHOW_MUTE_BUTTON = true
    private const val DEFAULT_SHOW_PLAY_PAUSE_BUTTON_IN_REPLAY = true
    private const val DEFAULT_SHOW_SHARE_BUTTON = true
    private const val DEFAULT_SHOW_FIREWORK_LOGO = true
    private const val DEFAULT_AUTO_PLAY_ON_COMPLETE = true
    private const val DEFAULT_AUTOPLAY = false
    private const val DEFAULT_ENABLE_PIP_MODE = false
    private const val DEFAULT_SUBTITLE_TEXT_COLOR = Color.WHITE
    private const val DEFAULT_SUBTITLE_BACKGROUND_COLOR = 0x66121212

    private const val DEFAULT_PLAYER_MODE_INDEX = 0
    /**
     * This internal value names the same mode that index 0 selects in getPlayerMode, so changing
     * one without the other makes them disagree.
     */
    internal val DEFAULT_PLAYER_MODE = PlayerMode.FULL_BLEED_MODE
    private const val DEFAULT_BASE_SHARE_URL = ""
    private const val DEFAULT_SDK_HANDLE_CTA_BUTTON_CLICK = true
    fun from(
        a: TypedArray
    ): PlayerOption {
        // getPlayerMode runs first in the chain, so an invalid mode fails before any other
        // attribute is read.
        return PlayerOption.Builder()
            .playerMode(getPlayerMode(a))
            .showShareButton(getShowShareButton(a))
            .showFireworkLogo(getShowFireworkLogo(a))
            .autoPlayOnComplete(getAutoPlayOnComplete(a))
            .showMuteButton(getShowMuteButton(a))
            .showPlayPauseButtonInReplay(getShowPlayPauseButtonInReplay(a))
            .autoplay(getAutoplay(a))
            .enablePipMode(getEnablePipMode(a))
            .shareBaseUrl(getShareBaseUrl(a) ?: DEFAULT_BASE_SHARE_URL)
            .sdkHandleCtaButtonClick(getSdkHandleCtaButtonClick(a))
            .showSubtitle(getShowSubtitle(a))
            .showCaption(getShowCaption(a))
            .showMoreButton(getShowMoreButton(a))
            .reverseAudioControls(getReverseAudioControls(a))
            .subtitleTextColor(getSubtitleTitleTextColor(a))
            .subtitleBackgroundColor(getSubtitleTitleBackgroundColor(a))
            .build()
    }

    private fun getPlayerMode(typedArray: TypedArray): PlayerMode {
        // DEFAULT_PLAYER_MODE_INDEX is 0, so an unset attribute yields FULL_BLEED_MODE; a value
        // such as 2 throws "Illegal player mode".
        return when (
            typedArray.getInt(
                R.styleable.FwVideoFeedView_fw_playerMode,
                DEFAULT_PLAYER_MODE_INDEX
            )
        ) {
            0 -> {
                PlayerMode.FULL_BLEED_MODE
            }
            1 -> {
                PlayerMode.FIT_MODE
            }
            else -> error("Illegal player mode")
        }
    }

    private fun getShowMuteButton(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_showMuteButton,
            DEFAULT_SHOW_MUTE_BUTTON
        )
    }

    private fun getShowPlayPauseButtonInReplay(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_showPlayPauseButtonInReplay,
            DEFAULT_SHOW_PLAY_PAUSE_BUTTON_IN_REPLAY
        )
    }

    private fun getShowShareButton(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_showShareButton,
            DEFAULT_SHOW_SHARE_BUTTON
        )
    }

    private fun getShowFireworkLogo(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_showFireworkLogo,
            DEFAULT_SHOW_FIREWORK_LOGO
        )
    }

    private fun getAutoPlayOnComplete(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_autoPlayOnComplete,
            DEFAULT_AUTO_PLAY_ON_COMPLETE
        )
    }

    /**
     * The attribute read here is fw_feedAutoplay, which feeds the builder's autoplay setting. It
     * defaults to false, while auto-play-on-complete defaults to true.
     */
    private fun getAutoplay(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_feedAutoplay,
            DEFAULT_AUTOPLAY
        )
    }

    private fun getEnablePipMode(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_enablePipMode,
            DEFAULT_ENABLE_PIP_MODE
        )
    }

    /**
     * Returns null when the attribute is absent; from swaps that for DEFAULT_BASE_SHARE_URL, so
     * the builder always receives a non-null String.
     */
    private fun getShareBaseUrl(typedArray: TypedArray): String? {
        return typedArray.getString(R.styleable.FwVideoFeedView_fw_shareBaseUrl)
    }

    private fun getSdkHandleCtaButtonClick(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_sdkHandleCtaButtonClick,
            DEFAULT_SDK_HANDLE_CTA_BUTTON_CLICK
        )
    }

    /**
     * The subtitle, caption and more-button flags fall back to true, and reverse audio controls to
     * false, through literals rather than named constants.
     */
    private fun getShowSubtitle(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedViewAttrs_fw_playerShowSubtitle,
            true
        )
    }

    private fun getShowCaption(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_playerShowCaption,
            true
        )
    }

    private fun getShowMoreButton(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_playerShowMoreButton,
            true
        )
    }

    private fun getReverseAudioControls(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_playerReverseAudioControls,
            false
        )
    }

    private fun getSubtitleTitleTextColor(typedArray: TypedArray): Int {
        // getColor accepts either a colour literal or a colour resource reference; without the
        // attribute, the text falls back to Color.WHITE.
        return typedArray.getColor(
            R.styleable.FwVideoFeedView_fw_playerSubtitleTitleTextColor,
            DEFAULT_SUBTITLE_TEXT_COLOR
        )
    }

    private fun getSubtitleTitleBackgroundColor(typedArray: TypedArray): Int {
        // The fallback is used as a raw ARGB int, so its high byte sets the alpha of the subtitle
        // background.
        return typedArray.getColor(
            R.styleable.FwVideoFeedView_fw_playerSubtitleBackgroundColor,
            DEFAULT_SUBTITLE_BACKGROUND_COLOR
        )
    }
}
