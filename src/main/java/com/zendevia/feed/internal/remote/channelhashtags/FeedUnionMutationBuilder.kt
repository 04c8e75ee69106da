/*
 * Wraps FeedUnionBuilder in a union on the feed mutation, forwarding config, first and after
 * unchanged.
 */
package com.zendevia.feed.internal.remote.channelhashtags

import com.zendevia.gql.GqlMutation

internal class FeedUnionMutationBuilder(
    val config: ChannelHashtagFeedSource,
    val first: Int,
    val after: String
) : Function1<GqlMutation, Unit> {
    override fun invoke(mutation: GqlMutation) {
        mutation.union(FeedUnionBuilder(config, first, after))
    }

}
