/*
 * Serves a feed made only of video ads. fetchPage returns end-of-feed at once. fetchIfOnline
 * checks the network, downloads ads for the channel and VAST string, converts them and returns a
 * page with no regular nodes.
 */
package com.zendevia.feed.internal.remote.videoads

import com.zendevia.ads.AdsRepository
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.remote.toAdsVideo
import com.zendevia.feed.internal.remote.EndOfFeedObject
import com.zendevia.feed.internal.remote.ErrorRemoteResponse
import com.zendevia.feed.internal.remote.FeedDataSource
import com.zendevia.feed.internal.remote.FeedPage
import com.zendevia.feed.internal.remote.FeedPageData
import com.zendevia.feed.internal.remote.NoInternetRemoteResponse

internal class VideoAdsFeed(
    private val channelId: String,
    private val vastString: String,
    private val feedResource: FeedResource.VideoADs,
    private val networkMonitor: NetworkMonitor,
    private val adsRepository: AdsRepository,
    private val baseUrl: String?
) : FeedDataSource {
    override suspend fun fetchPage(pageIndex: Int): FeedPageData {
        return EndOfFeedObject
    }

    override suspend fun fetchIfOnline(pageIndex: Int): FeedPageData {
        // Returns before any download when no network is reported, so offline callers get their
        // own response instead of an error.
        if (!networkMonitor.isNetworkAvailable) return NoInternetRemoteResponse
        return try {
            val videoAdsList = adsRepository.downloadVideoAds(
                channelId,
                vastString
            ).mapNotNull { it.toAdsVideo(feedResource, baseUrl) }
            // mapNotNull has dropped ads that failed conversion, so a download that converts to
            // nothing also ends the feed.
            if (videoAdsList.isEmpty()) {
                EndOfFeedObject
            } else {
                FeedPage(
                    nodes = emptyList(),
                    feedResource = feedResource,
                    variant = "",
                    adsVideo = videoAdsList
                )
            }
        } catch (e: Exception) {
            // Any failure in download or conversion becomes an error response instead of
            // propagating.
            ErrorRemoteResponse(e)
        }
    }
}
