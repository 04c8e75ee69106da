/*
 * Analytics event carrying only a VideoInfo, with data-class value equality.
 */
package com.zendevia.analyticsevents.share

import com.zendevia.analyticsevents.AnalyticsEvent
import com.zendevia.analyticsevents.VideoInfo

data class ShareButtonAnalyticsEvent(val videoInfo: VideoInfo) : AnalyticsEvent
