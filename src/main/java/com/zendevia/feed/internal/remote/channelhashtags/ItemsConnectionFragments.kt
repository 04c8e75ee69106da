/*
 * Selects query's pageInfo and edges fragments, in that order, for an itemsConnection result built
 * by ItemsConnectionField.
 */
package com.zendevia.feed.internal.remote.channelhashtags

import com.zendevia.gql.GqlMutation
import kotlin.jvm.internal.Lambda

internal class ItemsConnectionFragments(
    val query: ChannelHashtagFeedSource,
) : Lambda<Unit>(1), Function1<GqlMutation, Unit> {
    override fun invoke(mutation: GqlMutation) {
        mutation.fragment("pageInfo", query.pageInfo)
        mutation.fragment("edges", query.edges)
    }
}
