/*
 * Selects pageInfo and then edges inside itemsConnection, with both fragments taken from the
 * params.
 */
package com.zendevia.feed.internal.remote.shareurl

import com.zendevia.gql.GqlMutation

internal class ItemsConnectionSelection(
    private val args: ShareUrlFeedParams,
) : (GqlMutation) -> Unit {

    override fun invoke(mutation: GqlMutation) {
        mutation.fragment("pageInfo", args.pageInfo)
        mutation.fragment("edges", args.edges)
    }
}
