/*
 * Adds the same result branches as FeedItemUnionBuilder, but fills the connection through
 * ConnectionFieldsBuilderAlt; DynamicContentFeedSelection calls it.
 */
package com.zendevia.feed.internal.remote.dynamiccontent

import com.zendevia.gql.GqlMutation

internal class FeedItemUnionBuilderAlt(private val request: DynamicContentFeedArgs) : (GqlMutation) -> Unit {
    override fun invoke(mutation: GqlMutation) {
        mutation.field("DynamicContentFeedItemConnection", ConnectionFieldsBuilderAlt(request))
        // Each error type reuses the one errorFragment from the request.
        mutation.fragment("ChannelNotFoundError", request.errorFragment)
        mutation.fragment("DynamicContentBadValueError", request.errorFragment)
        mutation.fragment("DynamicContentBadConfigError", request.errorFragment)
    }
}
