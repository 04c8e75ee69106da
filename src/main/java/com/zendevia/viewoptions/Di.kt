/*
 * Registers DI bindings that turn one ViewOptions object, fetched from the container inside each
 * binding, into separate values that player, CTA, ad and story block code can inject one at a
 * time. Each binding reads a field from one nested option group (playerOption, ctaOption,
 * storyBlockOption, adOption or baseOption). Most bindings put a fixed default in place of a null
 * field, so consumers of those values never receive null. Typed values are keyed by their class,
 * while booleans, colors, strings and delays are keyed by string qualifiers, which consumers must
 * request with exactly the same string. ViewOptions must be resolvable in the same container
 * whenever any of these values is requested.
 */
package com.zendevia.viewoptions

import callback.ShareUrlCallback
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.PlayerMode
import com.zendevia.common.ad.AdBadgeOption
import com.zendevia.common.ad.AdOption
import com.zendevia.common.cta.CtaDelay
import com.zendevia.common.cta.CtaStyle
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.player.LivestreamCountDownOption
import com.zendevia.common.player.PlayerUiOption
import com.zendevia.di.functions.module

internal val viewOptionsScopedModule = module {
    singleProvide<PlayerMode> { 
    val viewOptions = provide<ViewOptions>()
    viewOptions.playerOption.playerMode ?: PlayerOption.DEFAULT_PLAYER_MODE
}
    singleProvide<AdBadgeOption> { 
    val viewOptions = provide<ViewOptions>()
    // The badge option is handed on as is, with no fallback applied here, unlike most bindings in
    // this module.
    viewOptions.adBadgeOption
}
    singleProvide<FeedResource>() {
    provide<ViewOptions>().baseOption.feedResource ?: ViewOptions.DEFAULT_FEED_RESOURCE
}
    singleProvide("ENABLE_PIP_MODE_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    // Picture-in-picture stays off unless the host sets enablePipMode to true.
    viewOptions.playerOption.enablePipMode ?: false
}
    singleProvide("SHARE_BUTTON_VISIBILITY_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    viewOptions.playerOption.showShareButton ?: true
}
    singleProvide("SHOW_FIREWORK_LOGO_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    viewOptions.playerOption.showFireworkLogo ?: true
}
    singleProvide("AUTO_PLAY_ON_COMPLETE_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    viewOptions.playerOption.autoPlayOnComplete ?: true
}
    singleProvide("AUTO_PLAY_ON_FEEDVIDW") {
    val viewOptions: ViewOptions = provide()
    viewOptions.playerOption.autoplay ?: false
}
    singleProvide("MUTE_BUTTON_VISIBILITY_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    viewOptions.playerOption.showMuteButton ?: true
}
    singleProvide("PLAY_PAUSE_BUTTON_VISIBILITY_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    // The player option only applies while auto play is enabled; otherwise the button is shown.
    (
        viewOptions.storyBlockOption.enableAutoPlay ?: true
    ).takeIf {
        // Trace: if enableAutoPlay is null it counts as true, so takeIf keeps it and the result
        // comes from showPlayPauseButtonInReplay, which becomes true if that field is also null.
        // If enableAutoPlay is false, takeIf returns null and the result is true whatever the
        // player option says.
        it
    }?.let {
        // Calls provide again rather than using the viewOptions local. Either way, the value comes
        // from the ViewOptions binding.
        provide<ViewOptions>().playerOption.showPlayPauseButtonInReplay
    } ?: true
}
    singleProvide("PLAY_PAUSE_BUTTON_IN_VIDEO_VISIBILITY_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    // The player option only applies while auto play is enabled; otherwise the button is shown.
    (
        viewOptions.storyBlockOption.enableAutoPlay ?: true
    ).takeIf {
        // This uses the same gating as the replay button above, but the result comes from
        // showPlayPauseButtonInVideo.
        it
    }?.let {
        provide<ViewOptions>().playerOption.showPlayPauseButtonInVideo
    } ?: true
}
    singleProvide("SDK_HANDLE_CTA_BUTTON_CLICK_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    viewOptions.playerOption.sdkHandleCtaButtonClick ?: true
}
    singleProvide("PLAYER_SHOW_SUBTITLE_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    viewOptions.playerOption.showSubtitle ?: true
}
    singleProvide("PLAYER_REVERSE_AUDIO_CONTROLS_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    viewOptions.playerOption.reverseAudioControls ?: false
}
    singleProvide("PLAYER_ENABLE_ORIENTATION_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    viewOptions.playerOption.enableRotateOrientation ?: false
}
    singleProvide<LogoConfig> {
    val viewOptions: ViewOptions = provide()
    viewOptions.playerOption.logoConfig ?: PlayerOption.DEFAULT_LOGO_CONFIG
}
    singleProvide<PlayerUiOption> {
    val viewOptions: ViewOptions = provide()
    viewOptions.playerOption.playerUiOption ?: PlayerOption.DEFAULT_PLAYER_UI_OPTION
}
    singleProvide<LivestreamCountDownOption> {
    val viewOptions: ViewOptions = provide()
    viewOptions.playerOption.livestreamCountDownOption ?: PlayerOption.DEFAULT_LIVESTREAM_COUNT_DOWN_OPTION
}
    singleProvide<PlayerOption> {
    val viewOptions = provide<ViewOptions>()
    viewOptions.playerOption
}
    singleProvide<PlayerMode> {
    val viewOptions = provide<ViewOptions>()
    viewOptions.playerOption.playerMode ?: PlayerOption.DEFAULT_PLAYER_MODE
}
    singleProvide("PLAYER_SHOW_CAPTION") {
    val viewOptions: ViewOptions = provide()
    viewOptions.playerOption.showCaption ?: true
}
    singleProvide("PLAYER_SHOW_MORE_BUTTON") {
    val viewOptions: ViewOptions = provide()
    viewOptions.playerOption.showMoreButton ?: true
}
    singleProvide("PLAYER_SUBTITLE_TEXT_COLOR_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    // When no subtitle colors are set, they fall back to fixed Int constants. The text color and
    // the background color are resolved independently of each other.
    viewOptions.playerOption.subtitleTextColor ?: -1
}
    singleProvide("PLAYER_SUBTITLE_BACKGROUND_COLOR_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    viewOptions.playerOption.subtitleBackgroundColor ?: 0x66121212
}
    singleProvide("SHARE_BASE_URL_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    // An unset shareBaseUrl yields an empty string rather than null.
    viewOptions.playerOption.shareBaseUrl ?: ""
}
    singleProvide<ShareUrlCallback>("SHARE_URL_CALLBACK") {
    val viewOptions: ViewOptions = provide()
    // Falling back to DEFAULT_CUSTOM_SHARE_URL_CALLBACK means the wrapper below always has a
    // function to delegate to.
    val callback = viewOptions.playerOption.shareUrlCustomCallBack ?: PlayerOption.DEFAULT_CUSTOM_SHARE_URL_CALLBACK
    // The share use case asks for the host's callback as a ShareUrlCallback; with no video info it keeps the url.
    object : ShareUrlCallback {
        /**
         * When info is null, the callback is never called and invoke returns null. Otherwise it
         * returns whatever the callback produces for the url and the non-null info.
         */
        override suspend fun invoke(url: String, info: VideoInfo?) = info?.let { callback(url, it) }
    }
}
    singleProvide("CTA_DELAY_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    // An unset CTA delay becomes 3.0f in DEFAULT_CTA_DELAY_UNIT_TYPE units.
    viewOptions.ctaOption.ctaDelay  ?: CtaDelay(3.0f, CtaOption.DEFAULT_CTA_DELAY_UNIT_TYPE)
}
    singleProvide("CTA_STYLE_QUALIFIER") {
    val viewOptions = provide<ViewOptions>()
    // ctaStyle is passed through with no setting applied (an empty style counts as none).
    viewOptions.ctaOption.ctaStyle ?: CtaStyle()
}
    singleProvide("CTA_HIGHLIGHT_DELAY_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    // The highlight delay falls back to 2.0f in the same unit type, one unit shorter than the CTA
    // delay default.
    viewOptions.ctaOption.ctaHighlightDelay ?: CtaDelay(2.0f, CtaOption.DEFAULT_CTA_DELAY_UNIT_TYPE)
}
    singleProvide<CtaOption.CtaMode> {
    val viewOptions: ViewOptions = provide()
    // When ctaMode is null, consumers receive DEFAULT_CTA_MODE.
    viewOptions.ctaOption.ctaMode ?: CtaOption.DEFAULT_CTA_MODE
}
    singleProvide<AdOption> {
    // The ad option is passed through unchanged, with no default applied here.
    provide<ViewOptions>().adOption
}
    singleProvide("STORY_BLOCK_IS_SHOW_FULL_SCREEN_ICON_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    viewOptions.storyBlockOption.showFullScreenIcon ?: true
}
    singleProvide("STORY_BLOCK_ENABLE_AUTO_PLAY_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    // The null-to-true default here matches the gating in the two play-pause bindings. An unset
    // enableAutoPlay therefore turns autoplay on and also lets those player options take effect.
    viewOptions.storyBlockOption.enableAutoPlay ?: true
}
    singleProvide("STORY_BLOCK_ENABLE_AUTO_PAUSE_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    // Auto pause, Jetpack Compose use and the small compact size all default to false when unset.
    viewOptions.storyBlockOption.enableAutoPause ?: false
}
    singleProvide("USED_ON_JETPACK_COMPOSE_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    viewOptions.storyBlockOption.usedOnJetpackCompose ?: false
}
    singleProvide("STORY_BLOCK_IS_SMALL_SIZE_IN_COMPACT_QUALIFIER") {
    val viewOptions: ViewOptions = provide()
    viewOptions.storyBlockOption.isSmallSizeInCompact ?: false
}
}
