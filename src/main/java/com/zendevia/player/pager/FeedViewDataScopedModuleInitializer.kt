/*
 * Registers single providers on a DiModule that derive feed data from the module's ViewOptions.
 * Each lambda fetches ViewOptions itself, so ViewOptions must be resolvable whenever a lambda
 * runs. The channel and playlist ids, feed resource and presentation are each read from
 * ViewOptions independently, with no shared state between them.
 */
package com.zendevia.player.pager

import com.zendevia.common.feed.FeedLayout
import com.zendevia.common.feed.FeedResource
import com.zendevia.datatracking.Presentation
import com.zendevia.di.module.DiModule
import com.zendevia.viewoptions.LayoutOption
import com.zendevia.viewoptions.ViewOptions
import kotlin.jvm.functions.Function1

internal object FeedViewDataScopedModuleInitializer : Function1<DiModule, Unit> {
    override fun invoke(module: DiModule) {
        // Yields the channel id only when the feed resource is a Channel; a Playlist, any other
        // resource or null gives an empty string.
        module.singleProvide<String>("CHANNEL_ID_QUALIFIER") {
            val viewOptions: ViewOptions = module.provide()
            val feedResource = viewOptions.baseOption.feedResource
            if (feedResource is FeedResource.Channel) {
                feedResource.channelId
            } else {
                ""
            }
        }
        // Same pattern as the channel entry, but matching FeedResource.Playlist.
        module.singleProvide<String>("PLAYLIST_ID_QUALIFIER") {
            val viewOptions: ViewOptions = module.provide()
            val feedResource = viewOptions.baseOption.feedResource
            if (feedResource is FeedResource.Playlist) {
                feedResource.playlistId
            } else {
                ""
            }
        }
        module.singleProvide<FeedResource> {
            val viewOptions: ViewOptions = module.provide()
            // A null feed resource is replaced by ViewOptions.DEFAULT_FEED_RESOURCE.
            viewOptions.baseOption.feedResource ?: ViewOptions.DEFAULT_FEED_RESOURCE
        }
        module.singleProvide<Presentation> {
            val viewOptions: ViewOptions = module.provide()
            val feedLayout = viewOptions.layoutOption.feedLayout ?: LayoutOption.DEFAULT_FEED_LAYOUT
            // A null layout first becomes LayoutOption.DEFAULT_FEED_LAYOUT; the when has no else
            // branch, so every FeedLayout value needs its own Presentation mapping here.
            when (feedLayout) {
                FeedLayout.HORIZONTAL -> Presentation.HORIZONTAL
                FeedLayout.GRID -> Presentation.GRID
                FeedLayout.VERTICAL -> Presentation.VERTICAL
            }
        }
    }
}
