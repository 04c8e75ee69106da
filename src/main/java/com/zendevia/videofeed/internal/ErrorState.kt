/*
 * Feed state carrying an error message, printed as Error(message=...).
 */
package com.zendevia.videofeed.internal

internal data class ErrorState(val message: String) : FeedState {
    override fun toString(): String = "Error(message=$message)"
}
