/*
 * Wraps the result selection in a union block and forwards first and query unchanged to a new
 * FeedUnion on each call.
 */
package com.zendevia.feed.internal.remote.channelhashtags

import com.zendevia.gql.GqlMutation
import kotlin.jvm.internal.Lambda

internal class UnionMutation(
    val first: Int,
    val query: ChannelHashtagFeedSource,
) : Lambda<Unit>(1), Function1<GqlMutation, Unit> {
    override fun invoke(mutation: GqlMutation) {
        mutation.union(FeedUnion(first, query))
    }
}
