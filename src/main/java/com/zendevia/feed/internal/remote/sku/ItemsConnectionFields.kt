/*
 * Fills each connection page with the pageInfo and edges fragments, both taken from the shared
 * FeedFragments, with pageInfo added first.
 */
package com.zendevia.feed.internal.remote.sku

import com.zendevia.gql.GqlMutation

internal class ItemsConnectionFields(
    private val fragments: FeedFragments
) : (GqlMutation) -> Unit {

    override fun invoke(mutation: GqlMutation) {
        mutation.fragment("pageInfo", fragments.pageInfo)
        mutation.fragment("edges", fragments.edges)
    }
}
