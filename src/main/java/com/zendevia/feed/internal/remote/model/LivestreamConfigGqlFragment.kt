package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.gqlFragment

/**
 * Selects a livestream's two chat flags as a GraphQL fragment.
 */
internal val LivestreamConfigGqlFragment = gqlFragment {
    field("chatEnabled")
    field("displayChatInReplay")
}
