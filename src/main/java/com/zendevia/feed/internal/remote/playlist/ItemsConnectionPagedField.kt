/*
 * Applied to a GqlField, adds the feed id and a cursor-bounded page of items to that field,
 * reusing the owner's page info and edge fragments.
 */
package com.zendevia.feed.internal.remote.playlist

import com.zendevia.gql.GqlField
import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.gqlParamOf

/**
 * Selects the feed id and the page of items that follows [cursor].
 */
internal class ItemsConnectionPagedField(
    private val pageSize: Int,
    private val owner: PlaylistFeedSource,
    private val cursor: String,
) : (GqlField) -> Unit {
    override fun invoke(field: GqlField) {
        field.field("id")
        // Unlike the creation query, `after` carries the cursor, so the page starts past it.
        field.mutation("itemsConnection", parameters = gqlParamOf(
            GqlParameterType.Int("first", pageSize),
            GqlParameterType.String("after", cursor),
        )) {
            fragment("pageInfo", owner.pageInfoFragment)
            fragment("edges", owner.edgesFragment)
        }
    }
}
