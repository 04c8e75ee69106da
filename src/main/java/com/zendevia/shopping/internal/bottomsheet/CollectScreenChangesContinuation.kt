/*
 * Suspends until cancelled, feeding view-model screen states to a ScreenChangeCollector.
 */
package com.zendevia.shopping.internal.bottomsheet

internal suspend fun ShoppingBottomSheet.collectScreenChanges() {
    viewModel.screenStateFlow.collect(ScreenChangeCollector(this))
}
