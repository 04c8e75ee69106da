/*
 * Suspends until the reload signal is emitted into side effects.
 */
package com.zendevia.shopping.internal.shared

internal class RefreshSignalEmitter(
    private val viewModel: ShoppingStateHolder
) {
    suspend operator fun invoke() {
        viewModel.sideEffects.emit(ReloadSignal)
    }
}
