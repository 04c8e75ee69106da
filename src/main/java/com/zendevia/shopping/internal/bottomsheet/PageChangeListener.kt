/*
 * Launches a refresh signal on the shared view model's scope when the pager switches to page 0
 * while the sheet is expanded or half-expanded.
 */
package com.zendevia.shopping.internal.bottomsheet

import androidx.viewpager2.widget.ViewPager2
import com.zendevia.shopping.internal.shared.RefreshSignalEmitter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch

internal class PageChangeListener(
    private val sheet: ShoppingBottomSheet
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // A collapsed, hidden or null behavior suppresses the refresh;
        // BottomSheetCallback.onExpanded sends it once the sheet opens on page 0.
        if (sheet.behavior?.state == BottomSheetBehavior.STATE_EXPANDED ||
            sheet.behavior?.state == BottomSheetBehavior.STATE_HALF_EXPANDED
        ) {
            if (position == 0) {
                sheet.sharedViewModel.scope.launch {
                    RefreshSignalEmitter(sheet.sharedViewModel).invoke()
                }
            }
        }
    }
}
