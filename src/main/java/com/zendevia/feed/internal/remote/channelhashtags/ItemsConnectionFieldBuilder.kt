/*
 * Fills the Feed field with its id and a paged itemsConnection, then attaches the connection
 * fragments from the parent config.
 */
package com.zendevia.feed.internal.remote.channelhashtags

import com.zendevia.gql.GqlField
import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.gqlParamOf

internal class ItemsConnectionFieldBuilder(
    val first: Int,
    val after: String,
    val parent: ChannelHashtagFeedSource
) :
    Function1<GqlField, Unit> {
    override fun invoke(field: GqlField) {
        field.field("id")
        // The first value is sent as an Int parameter and after as a String parameter; the parent
        // config contributes only the fragments.
        field.mutation(
            name = "itemsConnection",
            gqlParamOf(
                GqlParameterType.Int(
                    "first",
                    first
                ),
                GqlParameterType.String(
                    "after",
                    after
                )
            ),
            ConnectionFragmentsBuilder(parent)
        )
    }

}
