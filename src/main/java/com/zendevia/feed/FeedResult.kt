/*
 * Success and EndOfFeed carry nothing, and GeneralError may hold a null cause.
 */
package com.zendevia.feed

/** The outcome of loading feed elements. */
internal sealed interface FeedResult {

    object Success : FeedResult

    object EndOfFeed : FeedResult

    sealed interface Error : FeedResult {
        data class GeneralError(val e: Throwable?) : Error

        object NoInternetConnectionError : Error
    }
}
