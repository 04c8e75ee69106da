/*
 * Builds the feed request by adding a "feed" entry to the query, keyed by id. It hands nesting to
 * FeedUnionMutation, passing first, fragments and after down unchanged.
 */
package com.zendevia.feed.internal.remote.sku

import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.GqlQuery
import com.zendevia.gql.gqlParamOf

internal class FeedQueryBuilder(
    private val id: String?,
    private val fragments: FeedFragments,
    private val first: Int,
    private val after: String?
) : (GqlQuery) -> Unit {

    override fun invoke(query: GqlQuery) {
        // id must be non-null, because the String cast throws otherwise; the cast runs as an
        // argument, so it throws before anything is added to the query.
        query.mutation(
            "feed",
            gqlParamOf(GqlParameterType.String("id", id as String)),
            FeedUnionMutation(
                first,
                fragments,
                after
            )
        )
    }
}
