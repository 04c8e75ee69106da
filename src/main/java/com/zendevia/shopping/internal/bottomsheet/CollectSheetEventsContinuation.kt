package com.zendevia.shopping.internal.bottomsheet

/**
 * Suspends until the collecting coroutine is cancelled.
 */
internal suspend fun ShoppingBottomSheet.collectSheetEvents() {
    sharedViewModel.publicEvents.collect(SheetEventCollector(this))
}
