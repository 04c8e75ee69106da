/*
 * Suspends until the clear signal is emitted into side effects.
 */
package com.zendevia.shopping.internal.shared

internal class ResetSignalEmitter(
    private val viewModel: ShoppingStateHolder
) {
    suspend operator fun invoke() {
        viewModel.sideEffects.emit(ClearSignal)
    }
}
