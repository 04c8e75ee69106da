/*
 * Suspends until the held event is emitted into the state holder's events flow.
 */
package com.zendevia.shopping.internal.shared

import com.zendevia.shopping.ShoppingEvent

internal class EventEmitter(
    private val viewModel: ShoppingStateHolder,
    private val event: ShoppingEvent
) { suspend operator fun invoke() { viewModel.events.emit(event) } }
