/*
 * Maps shared side effects onto the sheet's BottomSheetBehavior: it allows hiding, hides the
 * sheet, or refreshes the sheet state when the cart opens, and it ignores every other action.
 */
package com.zendevia.shopping.internal.bottomsheet

import com.zendevia.shopping.internal.shared.DispatchAction
import com.zendevia.shopping.internal.shared.EmptyAction
import com.zendevia.shopping.internal.shared.OpenCartAction
import com.zendevia.shopping.internal.shared.SharedEventHide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.FlowCollector

internal class SheetEventCollector(private val bottomSheet: ShoppingBottomSheet) :
    FlowCollector<DispatchAction> {
    override suspend fun emit(value: DispatchAction) {
        when (value) {
            // If behavior is null, the ?. calls make the first two branches do nothing.
            // SharedEventHide is matched as a single value; the other actions are matched by type.
            SharedEventHide -> bottomSheet.behavior?.isHideAllowed = true
            is EmptyAction -> bottomSheet.behavior?.state =
                BottomSheetBehavior.STATE_HIDDEN

            is OpenCartAction -> bottomSheet.updateSheetState()
            else -> {}
        }
    }
}
