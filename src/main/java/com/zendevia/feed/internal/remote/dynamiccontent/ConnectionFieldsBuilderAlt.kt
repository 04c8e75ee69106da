/*
 * Selects pageInfo and edges on a GqlField using fragments from the request;
 * FeedItemUnionBuilderAlt uses it for the connection branch.
 */
package com.zendevia.feed.internal.remote.dynamiccontent

import com.zendevia.gql.GqlField

internal class ConnectionFieldsBuilderAlt(private val request: DynamicContentFeedArgs) : (GqlField) -> Unit {
    override fun invoke(field: GqlField) {
        field.fragment("pageInfo", request.pageInfoFragment)
        field.fragment("edges", request.edgesFragment)
    }
}
