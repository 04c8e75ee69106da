/*
 * Stores the time of the last engagement event plus the last channel and video ids under fixed
 * keys in a key-value store, with getters that fall back to zero or an empty string when nothing
 * has been saved. The millisecond reads and writes switch to the IO dispatcher, while the id
 * accessors call the store directly on the caller's context.
 */
package com.zendevia.datatracking.internal.commerce.engagement

import com.zendevia.datatracking.commerce.LastEngagementEventRepository
import com.zendevia.storage.KeyValueStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [LastEngagementEventRepository] implementation using [KeyValueStorage]
 */
internal class KeyValueLastEngagementEventRepository(
    @JvmField internal val keyValueStorage: KeyValueStorage
) : LastEngagementEventRepository {

    companion object {
        private const val LAST_CHANNEL_ID = "last_channel_id_millis"
        private const val LAST_VIDEO_ID = "last_video_id_millis"
    }

    /**
     * Returns 0 when no engagement time has been saved yet.
     */
    override suspend fun getLastEngagementEventMillis() = withContext(Dispatchers.IO) {
        keyValueStorage.getLong("last_engagement_sent_millis", 0L)
    }
    override suspend fun saveLastEngagementEventMillis(millis: Long) = withContext(Dispatchers.IO) {
        keyValueStorage.setValue("last_engagement_sent_millis", millis)
    }

    override suspend fun getLastChannelId() = keyValueStorage.getString(LAST_CHANNEL_ID, "")
    override suspend fun saveLastChannelId(channelId: String) = keyValueStorage.setValue(LAST_CHANNEL_ID, channelId)

    override suspend fun getLastVideoId() = keyValueStorage.getString(LAST_VIDEO_ID, "")
    override suspend fun saveLastVideoId(videoId: String) = keyValueStorage.setValue(LAST_VIDEO_ID, videoId)
}
