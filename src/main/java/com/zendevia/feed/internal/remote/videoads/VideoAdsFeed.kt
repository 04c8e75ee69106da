package com.zendevia.feed.internal.remote.videoads

import com.zendevia.ads.AdsRepository
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.remote.toAdsVideo
import com.zendevia.feed.internal.remote.EndOfFeedObject
import com.zendevia.feed.internal.remote.ErrorRemoteResponse
import com.zendevia.feed.internal.remote.FeedDataSource
import com.zendevia.feed.internal.remote.FeedPage
import com.zendevia.feed.internal.remote.FeedRemoteResponse
import com.zendevia.feed.internal.remote.NoInternetRemoteResponse

/**
 * Feed source that yields only video ads for one channel; it has no fallback content of its own.
 */
internal class VideoAdsFeed(
    private val channelId: String,
    private val xml: String,
    private val feedResource: FeedResource.VideoADs,
    private val networkMonitor: NetworkMonitor,
    private val adsRepository: AdsRepository,
    private val feedLabel: String?
) : FeedDataSource {
    /**
     * There is no fallback for an ads-only feed, so any index ends the feed.
     */
    override suspend fun loadFallback(index: Int): FeedRemoteResponse {
        return EndOfFeedObject
    }

    override suspend fun fetchVideoAds(index: Int): FeedRemoteResponse {
        // Checked before the request so an offline device gets NoInternetRemoteResponse instead of
        // an ErrorRemoteResponse.
        if (!networkMonitor.isNetworkAvailable()) return NoInternetRemoteResponse
        return try {
            // Items that fail to convert are dropped, so the page may hold fewer ads than were
            // downloaded.
            val videoAdsList = adsRepository.downloadVideoAds(
                channelId,
                xml
            ).mapNotNull { it.toAdsVideo(feedResource, feedLabel) }
            // Zero usable ads, whether none came back or all failed to convert, is reported as the
            // end of the feed.
            if (videoAdsList.isEmpty()) {
                EndOfFeedObject
            } else {
                // A page that carries only ads: no regular items, no cursor and an empty id.
                FeedPage(
                    emptyList(),
                    null,
                    feedResource,
                    "",
                    videoAdsList
                )
            }
        } catch (e: Exception) {
            // Any exception from the download or the conversion becomes an error response instead
            // of propagating.
            ErrorRemoteResponse(e)
        }
    }
}
