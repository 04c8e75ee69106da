/*
 * Switches the product detail screen between a shimmer placeholder, the content and an error view
 * according to a UIState. Loading hides the content and starts the shimmer. Success and failure
 * first wait delayMillis, so the placeholder stays up at least that long after the state arrives.
 * Views are looked up on every call, and each step is skipped when the fragment has no view.
 */
package com.samsung.shop.ui.productdetail

import android.view.View
import android.widget.RelativeLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.samsung.ecomm.EcomViewIds
import com.samsung.shop.utilities.UIState
import kotlinx.coroutines.delay

internal suspend fun ProductDetailFragment.updateUiState(uiState: UIState?) {
    when (uiState) {
        UIState.LOADING -> {
            view?.findViewById<RelativeLayout>(EcomViewIds.product_detail_content)?.visibility =
                View.GONE
            view?.findViewById<ShimmerFrameLayout>(EcomViewIds.shimmerFrameLayout)
                ?.apply {
                    visibility = View.VISIBLE
                    startShimmer()
                }
        }

        UIState.SUCCESS -> {
            // Because this is a suspend call, cancelling the caller's scope ends the wait and
            // leaves the shimmer running. A null state falls to the empty branch and changes
            // nothing.
            delay(delayMillis)
            hideShimmerAndShowContent()
        }

        UIState.FAILED -> {
            delay(delayMillis)
            hideShimmerAndShowError()
        }

        else -> {}
    }
}

private fun ProductDetailFragment.hideShimmerAndShowContent() {
    view?.findViewById<ShimmerFrameLayout>(EcomViewIds.shimmerFrameLayout)?.apply {
        stopShimmer()
        visibility = View.GONE
    }
    view?.findViewById<RelativeLayout>(EcomViewIds.product_detail_content)?.visibility =
        View.VISIBLE
}

private fun ProductDetailFragment.hideShimmerAndShowError() {
    view?.findViewById<ShimmerFrameLayout>(EcomViewIds.shimmerFrameLayout)?.apply {
        stopShimmer()
        visibility = View.GONE
    }
    view?.findViewById<View>(EcomViewIds.internet_error_view_layout)?.visibility =
        View.VISIBLE
}
