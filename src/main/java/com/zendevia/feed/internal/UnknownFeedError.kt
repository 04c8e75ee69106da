/*
 * Feed state holding a message for an unclassified error, printed as Unknown(...).
 */
package com.zendevia.feed.internal

internal data class UnknownFeedError(
    val message: String,
) : FeedState {

    override fun toString(): String = "Unknown(message=$message)"
}
