package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.gqlFragment

/**
 * Selects only the provider name as a GraphQL fragment.
 */
internal val LivestreamProviderInfoGqlFragment = gqlFragment {
    field("name")
}
