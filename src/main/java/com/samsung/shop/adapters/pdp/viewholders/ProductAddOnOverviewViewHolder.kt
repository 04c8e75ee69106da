/*
 * Binds the add-on overview section of the product detail list. It puts the section model into the
 * data-bound layout, opens a bottom sheet of the selected add-ons when that view is tapped, and
 * resets the selection count when the clear button is pressed, telling the listener in both cases.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.view.View
import com.samsung.ecomm.databinding.ComponentPdpAddOnsOverviewBinding
import com.samsung.ecomm.util.NavigationUtils
import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.data.model.pdp.ProductSectionAddOnOverview
import com.samsung.shop.utilities.BottomSheetDisplayContentType

class ProductAddOnOverviewViewHolder(
        var componentPdpAddOnsOverviewBinding: ComponentPdpAddOnsOverviewBinding,
        private val productDetailSectionActionListener: ProductDetailSectionActionListener,
) : ProductSectionViewHolder(componentPdpAddOnsOverviewBinding.getRoot()) {

    override fun bindViewHolder(position: Int, productSection: ProductSection) {
        // Both casts throw ClassCastException if this holder is paired with another section type
        // or a listener that lacks the add-on overview callbacks.
        val productSectionAddOnOverview: ProductSectionAddOnOverview = productSection as ProductSectionAddOnOverview
        val productAddOnOverviewSectionActionListener: ProductAddOnOverviewSectionActionListener = productDetailSectionActionListener as ProductAddOnOverviewSectionActionListener

        componentPdpAddOnsOverviewBinding?.apply {

            addOnOverviewSection = productSectionAddOnOverview

            selectedAddOnsView.setOnClickListener(View.OnClickListener {
                // With zero add-ons selected the tap is ignored, so an empty selection sheet is
                // never opened.
                if (productSectionAddOnOverview.noOfselectedAddons > 0)
                    productAddOnOverviewSectionActionListener.showMoreInBottomDialog(BottomSheetDisplayContentType.BOTTOM_SHEET_TYPE_ADDONS_SELECTED)
            })

            clearAddOnsButton.setOnClickListener(View.OnClickListener {
                productSectionAddOnOverview.noOfselectedAddons = 0
                // Reassigning the section makes the bound views show the zeroed count before the
                // listener is told.
                componentPdpAddOnsOverviewBinding.addOnOverviewSection = productSectionAddOnOverview
                productAddOnOverviewSectionActionListener.clearAddOnsSelected()
            })

            if (productSectionAddOnOverview.salesPitch != null)
                salesPitchText.setText(NavigationUtils.fromHtml(productSectionAddOnOverview.salesPitch).trim());

            executePendingBindings()
        }
    }
}
