/*
 * Click handler for the secondary CTA that reports a cart click to the shared state holder.
 */
package com.zendevia.shopping.internal.bottomsheet

import android.view.View

internal class OnSecondaryCtaClickListener(private val bottomSheet: ShoppingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        bottomSheet.viewModel.shoppingSharedViewModel.onCartClicked()
    }
}
