/*
 * Suspends until the given dispatch action is emitted into side effects.
 */
package com.zendevia.shopping.internal.shared

internal class ProductTargetEmitter(
    private val viewModel: ShoppingStateHolder,
    private val item: DispatchAction
) { suspend operator fun invoke() { viewModel.sideEffects.emit(item) } }
