/*
 * Maps the ViewOptions feed resource, read through the wrapped module on every call, to a channel
 * id: channel, playlist and dynamic-content resources give their channelId, and any other resource
 * gives an empty string.
 */
package com.zendevia.player.pager

import com.zendevia.common.feed.FeedResource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.module.DiModule
import com.zendevia.viewoptions.ViewOptions

internal class FeedViewDataChannelIdProvider(
    private val diModule: DiModule
) : (ParametersHolder) -> String {
    override fun invoke(it: ParametersHolder) =
        when (val options = diModule.provide<ViewOptions>().baseOption.feedResource) {
            is FeedResource.Channel -> options.channelId
            is FeedResource.Playlist -> options.channelId
            is FeedResource.DynamicContent -> options.channelId
            else -> ""
        }
}
