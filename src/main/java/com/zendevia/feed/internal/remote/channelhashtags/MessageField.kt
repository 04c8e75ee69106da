/*
 * Selects only the message field. FeedUnion uses this single shared object for
 * ChannelNotFoundError.
 */
package com.zendevia.feed.internal.remote.channelhashtags

import com.zendevia.gql.GqlField
import kotlin.jvm.internal.Lambda

internal object MessageField : Lambda<Unit>(1), Function1<GqlField, Unit> {
    override fun invoke(field: GqlField) {
        field.field("message")
    }
}
