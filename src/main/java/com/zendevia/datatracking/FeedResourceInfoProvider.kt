/*
 * Maps an optional FeedResource to tracking labels: feed type, channel id and playlist id. All
 * three are computed once at construction, and the argument itself is not kept. Each when lists
 * every case with no else branch, so a new FeedResource variant fails to compile until it is
 * mapped.
 */
package com.zendevia.datatracking

import com.zendevia.common.feed.FeedResource

internal class FeedResourceInfoProvider(feedResource: FeedResource?) {
    val feedType: String = when (feedResource) {
        FeedResource.Discovery -> "discover"
        is FeedResource.Channel -> "channel"
        is FeedResource.ChannelHashtag -> "channel_hashtag"
        is FeedResource.DynamicContent -> "dynamic_content"
        is FeedResource.Playlist -> "playlist"
        is FeedResource.Sku -> "sku"
        is FeedResource.ShareUrl -> "share_url"
        is FeedResource.SingleContent -> "single_content"
        is FeedResource.VideoADs -> "video_ads"
        // A missing feed resource yields an empty feed type rather than null, unlike the two ids.
        null -> ""
    }

    /**
     * Only six variants carry a channel id. For example, Playlist yields its channelId while
     * ShareUrl yields null.
     */
    val channelId: String? = when (feedResource) {
        is FeedResource.Channel -> feedResource.channelId
        is FeedResource.ChannelHashtag -> feedResource.channelId
        is FeedResource.DynamicContent -> feedResource.channelId
        is FeedResource.Playlist -> feedResource.channelId
        is FeedResource.Sku -> feedResource.channelId
        is FeedResource.VideoADs -> feedResource.channelId
        is FeedResource.Discovery,
        is FeedResource.ShareUrl,
        is FeedResource.SingleContent,
        null -> null
    }

    val playlistId: String? = when (feedResource) {
        is FeedResource.Playlist -> feedResource.playlistId
        FeedResource.Discovery,
        is FeedResource.Channel,
        is FeedResource.ChannelHashtag,
        is FeedResource.DynamicContent,
        is FeedResource.Sku,
        is FeedResource.ShareUrl,
        is FeedResource.SingleContent,
        is FeedResource.VideoADs,
        null -> null
    }
}
