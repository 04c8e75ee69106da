/*
 * Renders each UI state the bottom-sheet view model emits through BottomSheetStateRenderer.
 */
package com.zendevia.shopping.internal.bottomsheet

// Extension function
internal suspend fun ShoppingBottomSheet.UiStateCollector() {
    viewModel.uiState.collect(BottomSheetStateRenderer(this))
}
