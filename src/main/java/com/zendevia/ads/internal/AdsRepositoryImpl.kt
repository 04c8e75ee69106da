/*
 * Turns ad tag URLs and server settings into feed ad videos, using the injected downloader cast to
 * AdVideoDownloader by each method. Between-video creation reads the effective ad settings first,
 * then resolves the in-feed VAST tag, logs every resolved video and pairs them with slot
 * positions. Raw ad videos for a channel are fetched by posting VAST XML to a channel-scoped
 * endpoint.
 */
package com.zendevia.ads.internal

import com.zendevia.ads.AdSettingsRepository
import com.zendevia.ads.AdsRepository
import com.zendevia.ads.internal.log.AdLogger
import com.zendevia.ads.internal.remote.AdDownloader
import com.zendevia.ads.internal.remote.AdVideoDownloader
import com.zendevia.common.feed.Video
import com.zendevia.common.remote.VideoAdBean
import com.zendevia.logger.LogTarget
import com.zendevia.network.http.HttpRequest
import org.json.JSONObject

internal class AdsRepositoryImpl(
    private val adDownloader: AdDownloader,
    private val logger: AdLogger,
    private val adSettingsRepository: AdSettingsRepository
) : AdsRepository {
    override suspend fun createBetweenVideoAdFrom(adTagUrl: String): Video? {
        val adDownloader = adDownloader as AdVideoDownloader
        // Only the first resolved video is used; an empty resolution yields null.
        return adDownloader.resolveVast(adTagUrl, adDownloader.maxRedirects).firstOrNull()
    }

    override suspend fun createRmnBetweenAdVideosFrom(): Map<Int, Video?> {
        val settings = adSettingsRepository.getEffectiveAdSettings()
        // Missing settings or missing in-feed settings give an empty map without resolving
        // anything.
        val inFeedSettings = settings?.inFeedAdSettings ?: return mapOf()
        val downloader = adDownloader as AdVideoDownloader
        val adTagUrl = inFeedSettings.adTagUrl

        val alternatives = downloader.resolveVast(adTagUrl, downloader.maxRedirects)

        // One remote debug entry, a JSON object, is logged per resolved video.
        alternatives.forEach {
            val params = JSONObject()
            params.put("ad_video_id", it.id)
            params.put("ad_video_caption", it.caption)
            params.put("vast_tag_url", it.vastTag)
            params.put("TAG", "ad_repository")
            logger.d(LogTarget.REMOTE) { params.toString() }
        }

        val positions = inFeedSettings.positions
        // Pairing is by index: positions [3, 8, 15] with two videos a and b give {3=a, 8=b,
        // 15=null}, and a repeated position keeps its last pair.
        return positions
            .mapIndexed { index, position -> position to alternatives.getOrNull(index) }
            .toMap()
    }

    /**
     * The channel id is placed into the query string unencoded, and the XML body is sent by POST.
     */
    override suspend fun downloadVideoAds(channelId: String, vastBodyXml: String): List<VideoAdBean> {
        return (adDownloader as AdVideoDownloader).fetchVideos(
            HttpRequest.Builder(
                endPoint = "/api/fwai/ad_videos?fw_ad_channel=${channelId}"
            )
                .body(vastBodyXml)
                .headers(
                    mapOf("Content-Type" to "application/xml; charset=utf-8")
                )
                .method(HttpRequest.Method.POST)
                .build()
        )
    }
}
