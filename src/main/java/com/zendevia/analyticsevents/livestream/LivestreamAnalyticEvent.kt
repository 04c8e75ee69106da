/*
 * Closed set of livestream analytics events that share video details; because the interface is
 * sealed, a when expression can cover the join, leave, like and chat cases exhaustively.
 */
package com.zendevia.analyticsevents.livestream

import com.zendevia.analyticsevents.AnalyticsEvent
import com.zendevia.analyticsevents.VideoInfo

sealed interface LivestreamAnalyticEvent : AnalyticsEvent {
    val videoInfo: VideoInfo

    data class UserJoined(
        override val videoInfo: VideoInfo
    ) : LivestreamAnalyticEvent

    data class UserLeft(
        override val videoInfo: VideoInfo
    ) : LivestreamAnalyticEvent

    data class UserSentLike(
        override val videoInfo: VideoInfo
    ) : LivestreamAnalyticEvent

    /**
     * Only the chat event adds fields beyond video details: the sender name, message id and
     * message text.
     */
    data class UserSentChatMessage(
        override val videoInfo: VideoInfo,
        val username: String,
        val messageId: String,
        val messageText: String
    ) : LivestreamAnalyticEvent
}
