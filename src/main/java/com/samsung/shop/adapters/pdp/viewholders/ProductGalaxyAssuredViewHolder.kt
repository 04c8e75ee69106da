/*
 * Binds a Galaxy assured section to its layout and wires its add and remove actions. It casts the
 * generic section and the shared listener to their specific types, stores the section on the
 * binding, and loads the promotion product's small image. Add packs the promotion product, product
 * name and formatted parent price into AssuredBuyBackData and navigates to the buy-back dialog.
 * Remove clears the section's selection and reports false through onAbbSelected. The listener
 * passed in must also implement ProductGalaxySectionActionListener, or binding throws
 * ClassCastException.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.os.Bundle
import android.widget.TextView
import androidx.navigation.Navigation
import com.samsung.ecom.net.ecom.api.model.EcommAssuredBuyBack
import com.samsung.ecomm.databinding.ComponentAssuredBinding
import com.samsung.ecomm.fragment.AssuredBuyBackDialog
import com.samsung.ecomm.fragment.models.AssuredBuyBackData
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductGalaxyAssuredSection
import com.samsung.shop.data.model.pdp.ProductSection
import com.sec.android.milksdk.core.util.PriceFormatter
import com.squareup.picasso.Picasso
import com.samsung.ecom.net.util.EcomFlowGate

class ProductGalaxyAssuredViewHolder(var componentAssuredBinding: ComponentAssuredBinding, private val productDetailSectionActionListener: ProductDetailSectionActionListener) : ProductSectionViewHolder(componentAssuredBinding.root) {

    /**
     * Assigned on every bind, before the click listeners that read it are attached, so a click
     * never finds it uninitialised.
     */
    lateinit var productGalaxySectionActionListener: ProductGalaxySectionActionListener

    override fun bindViewHolder(position: Int, productSection: ProductSection) {
        val productGalaxyAssuredSection = productSection as ProductGalaxyAssuredSection
        productGalaxySectionActionListener = productDetailSectionActionListener as ProductGalaxySectionActionListener
        componentAssuredBinding.section = productGalaxyAssuredSection

        displayAssuredBuyBack(componentAssuredBinding, productGalaxyAssuredSection)
        // Applies the new section to the views now rather than on the next frame, so a recycled
        // holder does not briefly show the previous section.
        componentAssuredBinding.executePendingBindings()
    }

    private fun displayAssuredBuyBack(binding: ComponentAssuredBinding, productGalaxyAssuredSection: ProductGalaxyAssuredSection) {

        binding.addCta.setOnClickListener {
            showAbbDialog(binding.addCta, productGalaxyAssuredSection)
        }

        val promotedProductImageUrl = productGalaxyAssuredSection.promotionProduct.images?.smallImage?.url
        // When EcomFlowGate.isEmpty reports the URL as empty, the image view is not touched.
        if (!EcomFlowGate.isEmpty(promotedProductImageUrl))
            Picasso.get().load(promotedProductImageUrl).into(binding.productImage)

        binding.removeCta.setOnClickListener {
            // The flag lives on the section object, so the next time the dialog opens it receives
            // is_abb_selected as false.
            productGalaxyAssuredSection.isSelected = false
            productGalaxySectionActionListener.onAbbSelected(false)
        }
    }

    private fun showAbbDialog(view: TextView, productGalaxyAssuredSection: ProductGalaxyAssuredSection) {
        // Null when the section has no parent price; otherwise the value is rounded as a Float
        // before it is formatted.
        val price = productGalaxyAssuredSection.parentProductPrice?.let {
            PriceFormatter.format(
                PriceFormatter.round(
                    it.toFloat()
                )
            )
        }
        val productName = productGalaxyAssuredSection.productName
        val assuredBuyBackDialog = AssuredBuyBackDialog()

        val assuredBuyBackData = AssuredBuyBackData(EcommAssuredBuyBack().apply {
            products = listOf(productGalaxyAssuredSection.promotionProduct)
        },productName,price)
        val bundle = Bundle()
        bundle.putParcelable("abbData", assuredBuyBackData)
        bundle.putBoolean("is_abb_selected",productGalaxyAssuredSection.isSelected)
        assuredBuyBackDialog.arguments = bundle
        // The destination receives the bundle under the keys abbData and is_abb_selected.
        Navigation.findNavController(view).navigate(R.id.galaxy_assured_buy_back_dialog, bundle)
    }
}
