/*
 * Declares suspending ad operations: turning a channel's VAST XML into video ad beans, and
 * building between-video Video entries from an ad tag URL or as an Int-keyed Rmn map.
 */
package com.zendevia.ads

import com.zendevia.common.feed.Video
import com.zendevia.common.remote.VideoAdBean

internal interface AdsRepository {
    suspend fun downloadVideoAds(channelId: String, vastXml: String): List<VideoAdBean>

    suspend fun createBetweenVideoAdFrom(adTagUrl: String): Video?

    suspend fun createRmnBetweenAdVideosFrom(): Map<Int, Video?>
}
