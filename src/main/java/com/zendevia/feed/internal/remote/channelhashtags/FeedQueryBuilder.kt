/*
 * Roots the channel hashtag feed query at a feed entry selected by id, passing config and paging
 * values to nested builders.
 */
package com.zendevia.feed.internal.remote.channelhashtags

import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.GqlQuery
import com.zendevia.gql.gqlParamOf

internal class FeedQueryBuilder(
    val feedId: String,
    val config: ChannelHashtagFeedSource,
    val first: Int,
    val after: String
) : Function1<GqlQuery, Unit> {
    override fun invoke(query: GqlQuery) {
        query.mutation(
            name = "feed",
            gqlParamOf(
                GqlParameterType.String(
                    "id",
                    feedId
                )
            ),
            FeedUnionMutationBuilder(config, first, after)
        )
    }

}
