/*
 * Click callback that calls the fragment view model's openPdpLink.
 */
package com.zendevia.shopping.internal.productdetails

internal class PdpLinkClickFunction(private val fragment: ProductDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.openPdpLink()
    }
}
