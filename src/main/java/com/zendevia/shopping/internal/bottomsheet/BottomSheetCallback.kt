/*
 * Relays bottom-sheet lifecycle callbacks from ShoppingBottomSheet to its view models and its
 * external listener. Each raw state change is stored in drawerState, which onDismissed reads to
 * tag the dismissal event as FULL or PARTIAL. Expanding while page 0 of the pager is showing
 * launches a refresh signal. Dismissing with a product loaded sends a dismiss event, returns to
 * the product list and launches a reset signal before the view is hidden.
 */
package com.zendevia.shopping.internal.bottomsheet

import android.view.View
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.internal.shared.RefreshSignalEmitter
import com.zendevia.shopping.internal.shared.ResetSignalEmitter
import com.zendevia.shopping.internal.shared.ScreenType
import com.zendevia.shopping.internal.toProductPayload
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch

internal class BottomSheetCallback(private val sheet: ShoppingBottomSheet) : BottomSheetListener {
    /**
     * Invoke when bottom sheet state changed
     */
    override fun onStateChanged(state: Int) {
        // Stores the raw BottomSheetBehavior state code, not just expanded or collapsed.
        sheet.viewModel.shoppingSharedViewModel.drawerState.value = state
    }

    /**
     * Invoke when the bottom sheet is collapsed
     */
    override fun onCollapsed() {
        sheet.listener?.onCollapsed()
    }

    /**
     * Invoke when the bottom sheet is expanded
     */
    override fun onExpanded() {
        sheet.listener?.onExpanded()

        // Only page 0 triggers a refresh on expand; PageChangeListener covers selecting page 0
        // while the sheet is already open.
        if (sheet.binding.bottomSheetPager.currentItem == 0) {
            sheet.sharedViewModel.scope.launch { RefreshSignalEmitter(sheet.sharedViewModel).invoke() }
        }

    }

    /**
     * Invoke when bottom sheet is dismissed
     */
    override fun onDismissed() {
        // Forces the hidden state whatever state led to the dismissal; a null behavior skips this.
        sheet.behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        val sharedViewModel = sheet.sharedViewModel
        // With no current product, no event, navigation or reset happens; the listener is still
        // told and the view still hidden.
        sharedViewModel.productStateFlow.value?.let {
            sharedViewModel.sendEvent(
                ShoppingEvent.DismissProductSummary(
                    it.toProductPayload(),
                    if (sharedViewModel.drawerState.value == BottomSheetBehavior.STATE_EXPANDED) {
                        TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState.FULL
                    } else {
                        // Every state except STATE_EXPANDED, half-expanded and collapsed included,
                        // is reported as PARTIAL.
                        TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState.PARTIAL
                    }
                )
            )
            sharedViewModel.navigateTo(ScreenType.PRODUCTS, false)
            sharedViewModel.scope.launch { ResetSignalEmitter(sharedViewModel).invoke() }
        }
        sheet.listener?.onDismissed()
        sheet.visibility = View.GONE
    }

    /**
     * Invoke when the user clicks outside of the
     * boundaries of the bottom sheet
     */
    override fun onTouchOutside() {
        // dismiss here
        sheet.behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
