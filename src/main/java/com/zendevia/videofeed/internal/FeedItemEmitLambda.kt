/*
 * A suspendable call that yields once to let other ready coroutines run, then emits its stored
 * event on the view model's events flow.
 */
package com.zendevia.videofeed.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

internal class FeedItemEmitLambda(private val viewModel: FeedViewModel, private val value: FeedEvent) {

    suspend operator fun invoke(scope: CoroutineScope) {
        yield()
        viewModel.events.emit(value)
    }
}
