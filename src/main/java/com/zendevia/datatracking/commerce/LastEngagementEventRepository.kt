/*
 * Suspending store for the last channel id, video id and engagement time in milliseconds, whose
 * getters may return null.
 */
package com.zendevia.datatracking.commerce

internal interface LastEngagementEventRepository {

    suspend fun saveLastChannelId(channelId: String)
    suspend fun getLastChannelId(): String?

    suspend fun saveLastVideoId(videoId: String)
    suspend fun getLastVideoId(): String?

    suspend fun saveLastEngagementEventMillis(timestamp: Long)
    suspend fun getLastEngagementEventMillis(): Long?
}
