/*
 * Analytics event wrapping one VideoInfo; being a data class, it is compared by value.
 */
package com.zendevia.analyticsevents.player

import com.zendevia.analyticsevents.AnalyticsEvent
import com.zendevia.analyticsevents.VideoInfo

data class VideoFinishedEvent(
    val videoInfo: VideoInfo
) : AnalyticsEvent
