/*
 * Describes one media item in a deck: media and target URLs, alt text, aspect ratio, a countdown
 * timer with its post-timer media, and expiry time.
 */
package com.samsung.revamp.data.model

import androidx.annotation.Keep

/**
 * Only the last three properties have defaults (0, 0 and false), so every other value must be
 * passed when an instance is built in code.
 */
@Keep
data class MarketingMetadata(
    var altTag: String,
    val aspectratio_x: Int,
    val aspectratio_y: Int,
    var mediaTargetURL: String,
    val mediaType: String,
    var mediaURL: String,
    val postTimerAltTag: String,
    val postTimerMediaTargetURL: String,
    val postTimerMediaURL: String,
    val timerEndDate: String,
    val timerColour: String,
    val holidayOffer: String?,
    var aspectRatio: Float,
    var expiryTime: Long,
    var deckPosition: Int = 0,
    var itemPosition: Int = 0,
    var selected: Boolean = false
)
