/*
 * Passes every public event from the shared view model to ShoppingEventCollector.
 */
package com.zendevia.shopping.internal.bottomsheet

internal suspend fun ShoppingBottomSheet.SharedStateCollector() {
    sharedViewModel.publicEvents.collect(ShoppingEventCollector(this))
}
