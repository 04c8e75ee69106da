/*
 * Supplies a callback that writes the createShareFeed selection into a GqlQuery, keyed by the
 * share URL. The Feed branch selects id and an itemsConnection whose inner fields come from
 * ItemsConnectionSelection.
 */
package com.zendevia.feed.internal.remote.shareurl

import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.GqlQuery
import com.zendevia.gql.gqlParamOf

/**
 * Builds the `createShareFeed` mutation for a share URL, selecting the feed's
 * first items or one of the error types.
 */
internal class CreateShareFeedQueryBuilder(
    private val first: Int,
    private val args: ShareUrlFeedParams,
) : (GqlQuery) -> Unit {

    override fun invoke(query: GqlQuery) {
        // args.url is passed unchanged as the url String argument.
        query.mutation("createShareFeed", gqlParamOf(GqlParameterType.String("url", args.url))) {
            union {
                field("Feed") {
                    field("id")
                    // first becomes the Int argument that limits how many items itemsConnection
                    // returns.
                    mutation(
                        "itemsConnection",
                        gqlParamOf(GqlParameterType.Int("first", first)),
                        ItemsConnectionSelection(args)
                    )
                }
                // All three error branches share args.errorFragment, so each error type is
                // selected with the same fields.
                fragment("Error", args.errorFragment)
                fragment("InvalidUrlFormatError", args.errorFragment)
                fragment("VideoNotFoundError", args.errorFragment)
            }
        }
    }
}
