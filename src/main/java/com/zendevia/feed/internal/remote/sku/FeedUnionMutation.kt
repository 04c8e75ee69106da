/*
 * Wraps the contents of the "feed" entry in a union block. FeedUnionSelection then supplies the
 * union's alternatives, using the same page size, fragments and cursor.
 */
package com.zendevia.feed.internal.remote.sku

import com.zendevia.gql.GqlMutation

internal class FeedUnionMutation(
    private val first: Int,
    private val fragments: FeedFragments,
    private val after: String?
) : (GqlMutation) -> Unit {

    override fun invoke(mutation: GqlMutation) {
        mutation.union(
            FeedUnionSelection(
                first,
                fragments,
                after
            )
        )
    }
}
