/*
 * Builds a mutation's selection by handing it to FeedItemUnionBuilderAlt, which adds the
 * connection field and three error fragments.
 */
package com.zendevia.feed.internal.remote.dynamiccontent

import com.zendevia.gql.GqlMutation

internal class DynamicContentFeedSelection(private val request: DynamicContentFeedArgs) :
    (GqlMutation) -> Unit {
    override fun invoke(mutation: GqlMutation) {
        mutation.union(FeedItemUnionBuilderAlt(request))
    }
}
