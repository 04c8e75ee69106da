/*
 * Supplies the selection for dynamicContentFeed by delegating to FeedItemUnionBuilder, which adds
 * the connection and error branches.
 */
package com.zendevia.feed.internal.remote.dynamiccontent

import com.zendevia.gql.GqlMutation

internal class FeedItemMutationBuilder(private val request: DynamicContentFeedArgs) :
    (GqlMutation) -> Unit {
    override fun invoke(mutation: GqlMutation) {
        mutation.union(FeedItemUnionBuilder(request))
    }
}
