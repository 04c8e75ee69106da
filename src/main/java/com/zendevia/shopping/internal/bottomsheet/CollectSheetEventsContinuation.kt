/*
 * Suspends while feeding shared side effects to a SheetEventCollector, until cancelled.
 */
package com.zendevia.shopping.internal.bottomsheet

internal suspend fun ShoppingBottomSheet.collectSheetEvents() {
    sharedViewModel.sideEffectsFlow.collect(SheetEventCollector(this))
}
