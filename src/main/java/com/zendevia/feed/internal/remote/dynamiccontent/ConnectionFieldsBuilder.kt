/*
 * Adds the request's pageInfo and edges fragments to a GqlField, so the caller decides the paging
 * and item selections.
 */
package com.zendevia.feed.internal.remote.dynamiccontent

import com.zendevia.gql.GqlField

internal class ConnectionFieldsBuilder(private val request: DynamicContentFeedArgs) :
    (GqlField) -> Unit {
    override fun invoke(field: GqlField) {
        field.fragment("pageInfo", request.pageInfoFragment)
        field.fragment("edges", request.edgesFragment)
    }
}
