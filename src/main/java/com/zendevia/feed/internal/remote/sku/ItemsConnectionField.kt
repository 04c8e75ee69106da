/*
 * Selects the Feed's id and a paginated itemsConnection. first is passed as the page size and
 * after as the cursor, and ItemsConnectionFields chooses what each page returns.
 */
package com.zendevia.feed.internal.remote.sku

import com.zendevia.gql.GqlField
import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.gqlParamOf

internal class ItemsConnectionField(
    private val first: Int,
    private val fragments: FeedFragments,
    private val after: String?
) : (GqlField) -> Unit {

    override fun invoke(field: GqlField) {
        field.field("id")
        // first is passed through without any range check, so a zero or negative value reaches the
        // parameter as given.
        field.mutation(
            "itemsConnection",
            gqlParamOf(
                GqlParameterType.Int("first", first),
                // The cursor parameter needs a value; a null cursor fails the cast
                GqlParameterType.String("after", after as String)
            ),
            ItemsConnectionFields(fragments)
        )
    }
}
