/*
 * Reads the feed-source setting of a video feed view from its TypedArray and wraps it in a
 * BaseOption. The integer attribute picks the FeedResource kind first, and only the ID strings
 * that kind needs are read afterwards, so a Discovery feed never touches channel, playlist or
 * content IDs. A missing or blank required ID, or an unknown kind number, stops with an
 * IllegalStateException from error().
 */
package com.zendevia.videofeed.options

import android.content.res.TypedArray
import com.zendevia.common.feed.FeedResource
import com.zendevia.videofeed.R
import com.zendevia.viewoptions.BaseOption

internal object BaseOptionAttributesMapper {

    private const val DEFAULT_FEED_RESOURCE_INDEX = 0

    internal fun from(
        a: TypedArray
    ): BaseOption {

        return BaseOption.Builder()
            .feedResource(getFeedResource(a))
            .build()
    }

    private fun getElementId(typedArray: TypedArray): String {
        // getString gives null when the attribute is absent, which the elvis turns into an error;
        // ifBlank throws earlier for a value made only of whitespace, such as "  ".
        return typedArray.getString(R.styleable.FwVideoFeedView_fw_contentId)
            ?.ifBlank { error("Illegal Element ID") }
            ?: error("Illegal Element ID")
    }

    private fun getChannelId(typedArray: TypedArray): String {
        return typedArray.getString(R.styleable.FwVideoFeedView_fw_channelId)
            ?.ifBlank { error("Illegal Channel ID") }
            ?: error("Illegal Channel ID")
    }

    private fun getPlaylistId(typedArray: TypedArray): String {
        return typedArray.getString(R.styleable.FwVideoFeedView_fw_playlistId)
            ?.ifBlank { error("Illegal Playlist ID") }
            ?: error("Illegal Playlist ID")
    }

    private fun getFeedResource(typedArray: TypedArray): FeedResource {
        return when (
            typedArray.getInt(
                R.styleable.FwVideoFeedView_fw_feedResource,
                DEFAULT_FEED_RESOURCE_INDEX
            )
        ) {
            0 -> FeedResource.Discovery
            1 -> FeedResource.Channel(getChannelId(typedArray))
            // The channel ID is read before the playlist ID, so when both are missing the channel
            // error is the one raised.
            2 -> FeedResource.Playlist(getChannelId(typedArray), getPlaylistId(typedArray))
            3 -> FeedResource.SingleContent(getElementId(typedArray))
            else -> error("Illegal feed resource")
        }
    }
}
