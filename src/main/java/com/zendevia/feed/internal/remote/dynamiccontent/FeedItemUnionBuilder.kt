/*
 * Lists the possible result types of the feed mutation: a DynamicContentFeedItemConnection field
 * filled by ConnectionFieldsBuilder, and three error types.
 */
package com.zendevia.feed.internal.remote.dynamiccontent

import com.zendevia.gql.GqlMutation

internal class FeedItemUnionBuilder(private val request: DynamicContentFeedArgs) :
    (GqlMutation) -> Unit {
    override fun invoke(mutation: GqlMutation) {
        mutation.field("DynamicContentFeedItemConnection", ConnectionFieldsBuilder(request))
        // All three error types share the single errorFragment taken from the request.
        mutation.fragment("ChannelNotFoundError", request.errorFragment)
        mutation.fragment("DynamicContentBadValueError", request.errorFragment)
        mutation.fragment("DynamicContentBadConfigError", request.errorFragment)
    }
}
