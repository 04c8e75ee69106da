/*
 * Selects the union result. Feed reads ItemsConnectionField, ChannelNotFoundError reads only
 * message, and query.error supplies the shared Error fragment.
 */
package com.zendevia.feed.internal.remote.channelhashtags

import com.zendevia.gql.GqlMutation
import kotlin.jvm.internal.Lambda

internal class FeedUnion(
    val first: Int,
    val query: ChannelHashtagFeedSource,
) : Lambda<Unit>(1), Function1<GqlMutation, Unit> {
    override fun invoke(mutation: GqlMutation) {
        mutation.field("Feed", ItemsConnectionField(first, query))
        mutation.field("ChannelNotFoundError", MessageField)
        mutation.fragment("Error", query.error)
    }
}
