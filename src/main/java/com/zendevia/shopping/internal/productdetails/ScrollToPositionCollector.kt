package com.zendevia.shopping.internal.productdetails

import androidx.recyclerview.widget.LinearSmoothScroller
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToPositionCollector(
    private val fragment: ProductDetailsFragment
) : FlowCollector<ProductDetailsEvent> {

    /**
     * Event types other than ScrollPosition are ignored.
     */
    override suspend fun emit(value: ProductDetailsEvent) {
        when (value) {
            is ProductDetailsEvent.ScrollPosition -> {
                // Fails if the fragment's binding is null, so events must only be collected while
                // the view exists.
                val rvProductDetails = fragment.binding!!.rvProductDetails
                // A snap preference of SNAP_TO_START aligns the target item's start with the list's start. If
                // no layout manager is set, the scroll is skipped.
                val scroller = SnapPreferenceScroller(rvProductDetails.context, LinearSmoothScroller.SNAP_TO_START)
                scroller.targetPosition = value.position
                rvProductDetails.layoutManager?.startSmoothScroll(scroller)
            }
        }
    }
}
