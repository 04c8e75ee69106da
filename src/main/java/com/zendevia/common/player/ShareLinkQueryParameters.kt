/*
 * Builds a share link for a video, using optional channel, playlist, hashtag and URL hints.
 * buildShareLink takes the first builder that gives a link: first a supplied base URL, then the
 * host of a web share URL, then a fixed default host. Any exception while building gives null.
 */
package com.zendevia.common.player

import android.net.Uri

internal data class ShareLinkQueryParameters(
    val videoID: String,
    val channel: String? = null,
    val playlistID: String? = null,
    val hashtag: String? = null,
    val baseURL: String? = null,
    val webShareURL: String? = null,
) {

    fun buildShareLink(): String? {
        // Without a channel, no builder runs and the result is null.
        if (channel == null) { return null }
        return try {
            // The base URL builder never returns null, so a set baseURL makes webShareURL unused.
            baseURL?.let { buildUriFromBaseURL(it) }
                ?: buildUriFromWebShareURL()
                ?: buildDefaultUri()
        } catch (e: Exception) {
            null
        }
    }

    enum class QueryName(val value: String) {
        Video("fw_video"),
        Channel("fw_channel"),
        Playlist("fw_playlist"),
        Hashtag("fw_hashtag"),
    }

    private fun buildDefaultUri(): String {
        return Uri.Builder()
            .scheme("https")
            .authority("fw.tv")
            .encodedQuery(buildQueryParams())
            .build()
            .toString()
    }

    /**
     * Joins the pairs unescaped. For example, videoID "a1" and channel "c" give
     * fw_video=a1&fw_channel=c, and a null playlist or hashtag is dropped.
     */
    private fun buildQueryParams(): String {
        return listOfNotNull(
            QueryName.Video.value to videoID,
            QueryName.Channel.value to channel,
            playlistID?.let { QueryName.Playlist.value to it },
            hashtag?.let { QueryName.Hashtag.value to it },
        ).joinToString(separator = "&") { "${it.first}=${it.second}" }
    }

    private fun buildUriFromBaseURL(baseUrl: String): String {
        // Keeps the base URL's scheme, host, path and existing query, then appends encoded
        // parameters.
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
        return uriBuilder.apply {
            appendQueryParameter(QueryName.Video.value, videoID)
            appendQueryParameter(QueryName.Channel.value, channel)
            playlistID?.let { appendQueryParameter(QueryName.Playlist.value, it) }
            hashtag?.let { appendQueryParameter(QueryName.Hashtag.value, it) }
        }.build().toString()
    }

    private fun buildUriFromWebShareURL(): String? {
        if (webShareURL == null) { return null }
        // Only the host is reused, and a URL with no parsable host falls through to the default
        // link.
        val host = Uri.parse(webShareURL).host ?: return null
        return Uri.Builder()
            .scheme("https")
            .authority(host)
            .encodedQuery(buildQueryParams())
            .build()
            .toString()
    }
}
