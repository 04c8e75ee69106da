/*
 * Fills the itemsConnection selection with the pageInfo and edges fragments, both read from the
 * shared ChannelHashtagFeedSource config.
 */
package com.zendevia.feed.internal.remote.channelhashtags

import com.zendevia.gql.GqlMutation

internal class ConnectionFragmentsBuilder(val config: ChannelHashtagFeedSource) :
    Function1<GqlMutation, Unit> {
    override fun invoke(mutation: GqlMutation) {
        mutation.fragment("pageInfo", config.pageInfoFragment)
        mutation.fragment("edges", config.edgesFragment)
    }

}
