package com.zendevia.viewoptions

import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.PlayerMode
import com.zendevia.common.player.ActionButtonOption
import com.zendevia.common.player.LivestreamCountDownOption
import com.zendevia.common.player.PlayerUiOption

/**
 * @param playerMode The PlayerMode of PlayerView.
 * @param showFireworkLogo Whether to show or hide Firework logo.
 * @param showShareButton Whether to show or hide Share button.
 * @param showMuteButton Whether to show or hide Mute button.
 * @param showPlayPauseButtonInReplay Whether to show or hide Play/Pause button for Vod content. By default, the Play/Pause button is only displayed after user interaction.
 * @param autoPlayOnComplete Whether to automatically replay the video to the beginning when replay playing gets to the end
 * @param autoplay Whether the autoplay of `Player`.
 * @param enablePipMode Whether the feature of pip mode enabled.
 * @param sdkHandleCtaButtonClick Whether the sdk handles cta button click.
 * @param logoConfig The configuration of player logo.
 * @param playerUiOption The configuration for showing/hiding ui of PlayerView.
 * @param livestreamCountDownOption The configurations for upcoming countdown ui and end countdown ui on Livestream playback.
 */
class PlayerOption private constructor(
    val playerMode: PlayerMode? = null,
    val showFireworkLogo: Boolean? = null,
    val showShareButton: Boolean? = null,
    val showMuteButton: Boolean? = null,
    val showPlayPauseButtonInReplay: Boolean? = null,
    val showPlayPauseButtonInVideo: Boolean? = null,
    val autoPlayOnComplete: Boolean? = null,
    val autoplay: Boolean? = null,
    val enablePipMode: Boolean? = null,
    val shareBaseUrl: String? = null,
    val shareUrlCustomCallBack: (suspend (String, VideoInfo) -> String)? = null,
    var sdkHandleCtaButtonClick: Boolean? = null,
    var logoConfig: LogoConfig? = null,
    val playerUiOption: PlayerUiOption? = null,
    val livestreamCountDownOption: LivestreamCountDownOption? = null,
    val actionButtonOption: ActionButtonOption? = null,
    val showSubtitle: Boolean? = null,
    val showCaption: Boolean? = null,
    val showMoreButton: Boolean? = null,
    val reverseAudioControls: Boolean? = null,
    val subtitleBackgroundColor: Int? = null,
    val subtitleTextColor: Int? = null,
    val enableRotateOrientation: Boolean? = null
) {

    /**
     * Every property is nullable and starts as null, so null means the caller left it unset. These
     * DEFAULT_* values are the fallbacks meant for that case; nothing in this class applies them.
     */
    companion object {
        val DEFAULT_PLAYER_MODE = PlayerMode.FULL_BLEED_MODE
        const val DEFAULT_SHOW_FIREWORK_LOGO = true
        const val DEFAULT_SHOW_SHARE_BUTTON = true
        const val DEFAULT_SHOW_MUTE_BUTTON = true
        const val DEFAULT_SHOW_PLAY_PAUSE_BUTTON_IN_REPLAY = true
        const val DEFAULT_SHOW_PLAY_PAUSE_BUTTON_IN_VIDEO = true
        const val DEFAULT_AUTO_PLAY_ON_COMPLETE = true
        const val DEFAULT_AUTOPLAY = false
        const val DEFAULT_ENABLE_PIP_MODE = false
        /**
         * An empty base URL is the default here; nothing in this file gives it a meaning.
         */
        const val DEFAULT_SHARE_BASE_URL = ""

        // Returns the given share url unchanged
        val DEFAULT_CUSTOM_SHARE_URL_CALLBACK: suspend (String, VideoInfo) -> String = { url: String, _ -> url }
        /**
         * True means the SDK handles the CTA click itself; false hands the link URL back to the
         * app.
         */
        const val DEFAULT_SDK_HANDLE_CTA_BUTTON_CLICK = true
        val DEFAULT_LOGO_CONFIG = LogoConfig.NoLogo
        /**
         * Built once when the companion object loads, so every PlayerOption that falls back to
         * this default shares the same instance.
         */
        val DEFAULT_PLAYER_UI_OPTION = PlayerUiOption.Builder().build()
        val DEFAULT_LIVESTREAM_COUNT_DOWN_OPTION = LivestreamCountDownOption.Builder().build()
        const val DEFAULT_PLAYER_SHOW_SUBTITLE = true
        const val DEFAULT_SHOW_CAPTION = true
        const val DEFAULT_SHOW_MORE_BUTTON = true
        const val DEFAULT_REVERSE_AUDIO_CONTROLS = false
        /**
         * ARGB packed in an Int: alpha 0x66 is 102 of 255, about 40% opaque, over a dark grey.
         */
        const val DEFAULT_SUBTITLE_BACKGROUND_COLOR = 0x66121212
        /**
         * The literal 0xffffffff is a Long because it is above Int.MAX_VALUE. toInt() keeps the
         * low 32 bits, which gives -1, fully opaque white.
         */
        const val DEFAULT_SUBTITLE_TEXT_COLOR = 0xffffffff.toInt()
        const val DEFAULT_ENABLE_ROTATE_ORIENTATION = false
    }

    /**
     * Each setter returns the builder, so calls chain. Passing null clears a value that was set
     * earlier, so that field falls back to its default again. Setters can be called in any order,
     * and the last call for a field wins.
     */
    class Builder {

        private var playerMode: PlayerMode? = null

        private var showFireworkLogo: Boolean? = null

        private var showShareButton: Boolean? = null

        private var showMuteButton: Boolean? = null

        private var showPlayPauseButtonInReplay: Boolean? = null

        private var showPlayPauseButtonInVideo: Boolean? = null

        private var autoPlayOnComplete: Boolean? = null

        private var autoplay: Boolean? = null

        private var enablePipMode: Boolean? = null

        private var shareBaseUrl: String? = null

        /**
         * The callback is a suspend function, so it can only be called from a coroutine. The
         * default just returns the URL it is given.
         */
        private var shareUrlCustomCallBack: (suspend (String, VideoInfo) -> String)? = null

        /**
         * Unlike most fields on PlayerOption, this one and logoConfig are var, so they can still
         * be changed after build().
         */
        private var sdkHandleCtaButtonClick: Boolean? = null

        private var logoConfig: LogoConfig? = null

        private var playerUiOption: PlayerUiOption? = null

        private var livestreamCountDownOption: LivestreamCountDownOption? = null

        private var showSubtitle: Boolean? = null

        private var showCaption: Boolean? = null

        private var showMoreButton: Boolean? = null

        private var reverseAudioControls: Boolean? = null

        private var subtitleBackgroundColor: Int? = null

        private var subtitleTextColor: Int? = null

        private var enableRotateOrientation: Boolean? = null

        private var actionButtonOption: ActionButtonOption? = null

        /**
         * Configures whether to show or hide Firework logo
         * Default is 'true'.
         */
        fun showFireworkLogo(showFireworkLogo: Boolean?) = apply {
            this.showFireworkLogo = showFireworkLogo
        }

        /**
         * Configures whether to show or hide Share button.
         * Default is 'true'.
         */
        fun showShareButton(showShareButton: Boolean?) = apply {
            this.showShareButton = showShareButton
        }

        /**
         * Configures whether to show or hide Mute button.
         * Default is 'true'.
         */
        fun showMuteButton(showMuteButton: Boolean?) = apply {
            this.showMuteButton = showMuteButton
        }

        /**
         * Configures whether to show or hide Play/Pause button for Vod content.
         * Note: By default, the Play/Pause button is only displayed after user interaction.
         * Default value: True
         */
        fun showPlayPauseButtonInReplay(showPlayPauseButtonInReplay: Boolean?) = apply {
            this.showPlayPauseButtonInReplay = showPlayPauseButtonInReplay
        }

        /**
         * Configures whether to show or hide Play/Pause button for Live content.
         * Note: By default, the Play/Pause button is only displayed after user interaction.
         * Default value: True
         */
        fun showPlayPauseButtonInVideo(showPlayPauseButtonInVideo: Boolean?) = apply {
            this.showPlayPauseButtonInVideo = showPlayPauseButtonInVideo
        }

        /**
         * Configures whether to automatically replay the video from the start when replay playing gets to the end
         * Default value: True
         */
        fun autoPlayOnComplete(autoPlayOnComplete: Boolean?) = apply {
            this.autoPlayOnComplete = autoPlayOnComplete
        }

        /**
         * If true, the controller will be ready and start playing as soon as it is opened, otherwise the user will need to
         * trigger playback by clicking on the play button. Default value: False
         */
        fun autoplay(autoplay: Boolean?) = apply {
            this.autoplay = autoplay
        }

        /**
         * Enables the auto picture-in-picture mode when the app goes into the background when the video is playing.
         * Default value: False
         */
        fun enablePipMode(enablePipMode: Boolean?) = apply {
            this.enablePipMode = enablePipMode
        }

        /**
         * Configures base URL for share button
         */
        fun shareBaseUrl(shareBaseUrl: String?) = apply {
            this.shareBaseUrl = shareBaseUrl
        }

        /**
         * Configures shareBaseUrl with returned url from this function
         */
        fun shareUrlCustomCallBack(shareUrlCustomCallBack: (suspend (String, VideoInfo) -> String)?) = apply {
            this.shareUrlCustomCallBack = shareUrlCustomCallBack
        }

        /**
         * Configures the default home screen mode of FireworkPlayer
         * Default is 'FULL_BLEED_MODE'
         */
        fun playerMode(playerMode: PlayerMode?) = apply {
            this.playerMode = playerMode
        }

        /**
         * If true, SDK is responsible for handling the CTA button click otherwise will return the link URL,
         * so it can be handled by the app.
         */
        fun sdkHandleCtaButtonClick(sdkHandleCtaButtonClick: Boolean?) = apply {
            this.sdkHandleCtaButtonClick = sdkHandleCtaButtonClick
        }

        /**
         * Configures the player logo
         */
        fun logoConfig(logoConfig: LogoConfig?) = apply {
            this.logoConfig = logoConfig
        }

        /**
         * Configures the visibility of PlayerView UI
         */
        fun playerUiOption(playerUiOption: PlayerUiOption?) = apply {
            this.playerUiOption = playerUiOption
        }

        /**
         * Configures the countdown view before or after Livestream playback
         */
        fun livestreamCountDownOption(livestreamCountDownOption: LivestreamCountDownOption?) = apply {
            this.livestreamCountDownOption = livestreamCountDownOption
        }

        /**
         * Configures whether to show or hide subtitles.
         * Default value: True
         */
        fun showSubtitle(showSubtitle: Boolean?) = apply {
            this.showSubtitle = showSubtitle
        }

        /**
         * Configure show or hide caption
         */
        fun showCaption(showCaption: Boolean?) = apply {
            this.showCaption = showCaption
        }

        /**
         * Configure show or hide more button
         */
        fun showMoreButton(showMoreButton: Boolean?) = apply {
            this.showMoreButton = showMoreButton
        }

        /**
         * There is no KDoc here; the default is false.
         */
        fun reverseAudioControls(reverseAudioControls: Boolean?) = apply {
            this.reverseAudioControls = reverseAudioControls
        }

        /**
         * Takes a packed ARGB colour Int in the same format as DEFAULT_SUBTITLE_BACKGROUND_COLOR.
         */
        fun subtitleBackgroundColor(subtitleBackgroundColor: Int?) = apply {
            this.subtitleBackgroundColor = subtitleBackgroundColor
        }

        fun subtitleTextColor(subtitleTextColor: Int?) = apply {
            this.subtitleTextColor = subtitleTextColor
        }

        /**
         * Configures whether user is able to rotate orientation or not
         * Default is 'false'.
         */
        fun enableRotateOrientation(enableRotateOrientation: Boolean?) = apply {
            this.enableRotateOrientation = enableRotateOrientation
        }

        /**
         * Configures the action button option
         */
        fun actionButtonOption(actionButtonOption: ActionButtonOption?) = apply {
            this.actionButtonOption = actionButtonOption
        }

        /**
         * Passes every field through unchanged, including nulls, with no validation, so a
         * PlayerOption built from a fresh Builder has every property null. A new field has to be
         * added to the constructor, to the builder and to this call. Otherwise its setter has no
         * effect and nothing reports it.
         */
        fun build(): PlayerOption {
            // build() can be called more than once; every call makes a new PlayerOption from the
            // builder's current state.
            return PlayerOption(
                playerMode = playerMode,
                showFireworkLogo = showFireworkLogo,
                showShareButton = showShareButton,
                showMuteButton = showMuteButton,
                showPlayPauseButtonInReplay = showPlayPauseButtonInReplay,
                showPlayPauseButtonInVideo = showPlayPauseButtonInVideo,
                autoPlayOnComplete = autoPlayOnComplete,
                autoplay = autoplay,
                enablePipMode = enablePipMode,
                shareBaseUrl = shareBaseUrl,
                shareUrlCustomCallBack = shareUrlCustomCallBack,
                sdkHandleCtaButtonClick = sdkHandleCtaButtonClick,
                logoConfig = logoConfig,
                playerUiOption = playerUiOption,
                livestreamCountDownOption = livestreamCountDownOption,
                actionButtonOption = actionButtonOption,
                showSubtitle = showSubtitle,
                showCaption = showCaption,
                showMoreButton = showMoreButton,
                reverseAudioControls = reverseAudioControls,
                subtitleBackgroundColor = subtitleBackgroundColor,
                subtitleTextColor = subtitleTextColor,
                enableRotateOrientation = enableRotateOrientation,
            )
        }
    }
}
