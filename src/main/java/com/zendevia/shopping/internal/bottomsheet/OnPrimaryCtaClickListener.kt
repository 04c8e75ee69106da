/*
 * Click handler for the primary CTA that asks the shared state holder to navigate back.
 */
package com.zendevia.shopping.internal.bottomsheet

import android.view.View

internal class OnPrimaryCtaClickListener(private val bottomSheet: ShoppingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        bottomSheet.viewModel.shoppingSharedViewModel.navigateBack()
    }
}
