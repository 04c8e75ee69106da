/*
 * Feed state holding a message for a wrong-query error, printed as WrongQuery(...).
 */
package com.zendevia.feed.internal

internal data class WrongQueryFeedError(
    val message: String,
) : FeedState {

    override fun toString(): String = "WrongQuery(message=$message)"
}
