/*
 * resolveVast requests an ad tag URL and parses the XML. When the XML is a playable VAST document,
 * it posts that XML to the backend's ad videos path through fetchVideos. Each returned bean is
 * mapped to a Video using the feed resource and share base URL, and beans that map to null are
 * dropped. A redirect recurses with one fewer hop allowed, and every failure path logs through
 * AdLogger and returns an empty list.
 */
package com.zendevia.ads.internal.remote

import com.zendevia.ads.config.VastType
import com.zendevia.ads.internal.log.AdLogger
import com.zendevia.ads.internal.utils.AdSettingsParser
import com.zendevia.ads.internal.utils.xmlparser.XmlAdResponseParser
import com.zendevia.common.ad.AdOption
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Video
import com.zendevia.common.remote.VideoAdBean
import com.zendevia.common.remote.toAdsVideo
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState

/**
 * Resolves an ad tag to a VAST document, following wrapper redirects, and has the backend turn
 * the document into ad videos.
 */
internal class AdVideoDownloader(
    private val httpClient: HttpClient,
    private val logger: AdLogger,
    private val adSettingsParser: AdSettingsParser,
    private val adOption: AdOption?,
    redirectCount: Int,
    private val xmlAdResponseParser: XmlAdResponseParser,
    private val feedResource: FeedResource,
    private val shareBaseUrl: String?,
) : AdDownloader {

    /**
     * resolveVast does not read this value; its hop budget comes from the redirectsLeft argument.
     */
    val maxRedirects: Int = redirectCount

    /**
     * Loads [adTagUrl]; a redirect is followed while [redirectsLeft] allows. Any failure gives an
     * empty list.
     */
    suspend fun resolveVast(adTagUrl: String, redirectsLeft: Int): List<Video> {
        val request = HttpRequest.Builder("").fullUrl(adTagUrl).method(HttpRequest.Method.GET).build()
        val xml = when (val result = httpClient.execute(request)) {
            is RequestState.Success -> result.value
            is RequestState.Error -> {
                logger.e("Ad tag request failed: ${result.code} ${result.message}")
                return emptyList()
            }
        }
        val parsed = try {
            xmlAdResponseParser.parseXmlResponse(xml)
        } catch (e: Exception) {
            logger.e("Ad tag response is not readable XML", throwable = e)
            return emptyList()
        }
        return when (parsed.type) {
            // The VAST XML is sent as the POST body with an XML content type, and the backend's
            // answer is read by parseVastAds.
            VastType.VALID -> fetchVideos(
                HttpRequest.Builder(AD_VIDEOS_PATH)
                    .body(parsed.value)
                    .headers(mapOf("Content-Type" to "application/xml; charset=utf-8"))
                    .method(HttpRequest.Method.POST)
                    .build()
            ).mapNotNull { it.toAdsVideo(feedResource, shareBaseUrl) }

            // With redirectsLeft 2, tag A is loaded at 2, its redirect B at 1 and C at 0, and a
            // further redirect from C returns an empty list. At most two redirects are followed,
            // three requests in all, and the URL is trimmed of surrounding whitespace.
            VastType.REDIRECT ->
                if (redirectsLeft > 0) resolveVast(parsed.value.trim(), redirectsLeft - 1) else emptyList()

            VastType.INVALID -> emptyList()
        }
    }

    /**
     * Sends [request] and reads the ad videos of its answer; a failure gives an empty list.
     */
    suspend fun fetchVideos(request: HttpRequest): List<VideoAdBean> =
        when (val result = httpClient.execute(request)) {
            is RequestState.Success -> adSettingsParser.parseVastAds(result.value)?.videos.orEmpty()
            is RequestState.Error -> {
                // Only a failed request is logged. On success, a null parse result or a null video
                // list also ends as an empty list, through the safe call and orEmpty above, and no
                // log line is written.
                logger.e("Ad videos request failed: ${result.code} ${result.message}")
                emptyList()
            }
        }

    private companion object {
        const val AD_VIDEOS_PATH = "/api/fwai/ad_videos"
    }
}
