/*
 * Groups one click's URLs, and only clickThroughUrl can be reassigned after construction.
 */
package com.zendevia.core.vastparser.vast

data class VastVideoClick(
    var clickThroughUrl: String = "",
    val clickTrackingUrl: String = "",
    val customClickUrl: String = ""
)
