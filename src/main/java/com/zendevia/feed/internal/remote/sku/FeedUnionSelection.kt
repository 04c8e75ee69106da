/*
 * Lists the union's two alternatives. One is a "Feed" field, whose items ItemsConnectionField
 * selects. The other is the FeedNotFoundError case, which uses the feedNotFoundError fragment from
 * FeedFragments.
 */
package com.zendevia.feed.internal.remote.sku

import com.zendevia.gql.GqlMutation

internal class FeedUnionSelection(
    private val first: Int,
    private val fragments: FeedFragments,
    private val after: String?
) : (GqlMutation) -> Unit {

    override fun invoke(mutation: GqlMutation) {
        mutation.field(
            "Feed",
            ItemsConnectionField(
                first,
                fragments,
                after
            )
        )
        mutation.fragment("FeedNotFoundError", fragments.feedNotFoundError)
    }
}
