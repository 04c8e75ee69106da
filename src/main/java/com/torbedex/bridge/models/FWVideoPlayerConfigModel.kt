/*
 * Holds an optional video player configuration as an immutable value in which every property is
 * nullable and defaults to null, so a caller can name only the settings it sets. Nested models
 * group the CTA button's look and the CTA delay, while enums and other models type the rest. Being
 * data classes, instances compare by value and can be varied with copy.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWCtaDelayType
import com.torbedex.bridge.models.enums.FWPlayerStyle
import com.torbedex.bridge.models.enums.FWVideoCompleteAction
import com.torbedex.bridge.models.enums.FWVideoPlayerCTAWidth

/**
 * A null property means the setting was not given, and this class supplies no fallback for it.
 */
data class FWVideoPlayerConfigModel(
    val playerStyle: FWPlayerStyle? = null,
    val videoCompleteAction: FWVideoCompleteAction? = null,
    val showShareButton: Boolean? = null,
    val ctaButtonStyle: FWCtaButtonStyleModel? = null,
    val showMuteButton: Boolean? = null,
    val showPlaybackButton: Boolean? = null,
    val showBranding: Boolean? = null,
    val ctaDelay: FWCtaDelayModel? = null,
    val ctaHighlightDelay: FWCtaDelayModel? = null,
    val shareBaseUrl: String? = null,
    val ctaWidth: FWVideoPlayerCTAWidth? = null,
    val enablePictureInPicture: Boolean? = null,
    val showVideoDetailTitle: Boolean? = null,
    val buttonConfiguration: FWPlayerButtonConfigurationModel? = null,
    val videoPlayerLogoConfiguration: FWVideoPlayerLogoConfigurationModel? = null,
    val countdownTimerConfiguration: FWCountdownTimerConfigurationModel? = null,
    val actionButtonStyle: FWActionButtonModel? = null,
    val cancelButtonStyle: FWActionButtonModel? = null,
    val showFullScreenIcon: Boolean? = null,
    val enableAutoPlay: Boolean? = null,
    val enableAutoPause: Boolean? = null,
    val enableSmallSizeInCompact: Boolean? = null,
) {
    /**
     * Colors stay raw strings and fontSize a plain Int, with no parsing or range check here.
     */
    data class FWCtaButtonStyleModel(
        val backgroundColor: String? = null,
        val fontSize: Int? = null,
        val textColor: String? = null,
        val shape: FWShape? = null,
    )

    /**
     * Pairs a delay kind with a Double amount, and nothing here checks that the two agree.
     */
    data class FWCtaDelayModel(
        val type: FWCtaDelayType? = null,
        val value: Double? = null,
    )
}
