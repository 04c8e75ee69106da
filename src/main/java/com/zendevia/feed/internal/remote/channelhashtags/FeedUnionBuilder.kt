/*
 * Describes both members of the feed union: a Feed carrying its id and a paged items connection,
 * or the FeedNotFoundError fragment taken from config.
 */
package com.zendevia.feed.internal.remote.channelhashtags

import com.zendevia.gql.GqlMutation

internal class FeedUnionBuilder(
    val config: ChannelHashtagFeedSource,
    val first: Int,
    val after: String
) : Function1<GqlMutation, Unit> {
    override fun invoke(mutation: GqlMutation) {
        mutation.field(
            name = "Feed",
            ItemsConnectionFieldBuilder(first, after, config)
        )
        mutation.fragment("FeedNotFoundError", config.feedNotFoundErrorFragment)
    }

}
