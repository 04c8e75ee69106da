/*
 * Moves the sheet's pager to the page that matches each emitted screen state.
 */
package com.zendevia.shopping.internal.bottomsheet

import com.zendevia.shopping.internal.shared.ScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenChangeCollector(
    private val bottomSheet: ShoppingBottomSheet,
) : FlowCollector<ScreenState> {
    override suspend fun emit(value: ScreenState) {
        // The page change is posted to the UI handler. The enum ordinal is used as the page index,
        // so ScreenType order must match the pager's page order.
        bottomSheet.uiHandler.post {
            bottomSheet.binding.bottomSheetPager.setCurrentItem(
                value.type.ordinal,
                value.openWithAnimation
            )
        }
    }
}
