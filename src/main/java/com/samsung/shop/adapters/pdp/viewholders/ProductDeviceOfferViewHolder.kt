/*
 * Shows or hides the device-offer block on a product detail page. When the section is enabled and
 * has a sales pitch, it fills the title and an optional image from AppUtils, shows the trimmed
 * formatted pitch with clickable links and makes the block visible; otherwise the block is hidden.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.text.method.LinkMovementMethod
import android.view.View

import com.samsung.ecomm.databinding.PdpDeviceOfferSectionBinding
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.data.model.pdp.ProductSectionDeviceOffer
import com.sec.android.milksdk.core.util.AppUtils
import com.squareup.picasso.Picasso

class ProductDeviceOfferViewHolder(
    val componentPdpSamsungDeviceOfferSectionBinding: PdpDeviceOfferSectionBinding,
) :
    ProductSectionViewHolder(componentPdpSamsungDeviceOfferSectionBinding.root) {

    override fun bindViewHolder(position: Int, productSection: ProductSection) {
        val samsungDeviceOfferSection = productSection as ProductSectionDeviceOffer
        if (samsungDeviceOfferSection.isSectionEnabled && samsungDeviceOfferSection.promotionSalesPitch != null) {
            componentPdpSamsungDeviceOfferSectionBinding.offerTitleText.setText(AppUtils.getDeviceOfferTitle())
            // The image loads only for a non-null, non-empty URL. Exceptions from Picasso are
            // printed, and the block is still shown.
            if (AppUtils.getDeviceOfferImageUrl() != null && "" != AppUtils.getDeviceOfferImageUrl()) {
                try {
                    Picasso.get()
                        .load(AppUtils.getDeviceOfferImageUrl())
                        .into(componentPdpSamsungDeviceOfferSectionBinding.offerImage)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            componentPdpSamsungDeviceOfferSectionBinding.deviceOfferLayout.setVisibility(
                View.VISIBLE
            )
            // The visibility check tests promotionSalesPitch, but the text comes from
            // formattedSalesPitch, which can still be null here.
            componentPdpSamsungDeviceOfferSectionBinding.salesPitchText.setText(
                samsungDeviceOfferSection.formattedSalesPitch?.trim()
            )
            // LinkMovementMethod makes link spans in the pitch respond to taps.
            componentPdpSamsungDeviceOfferSectionBinding.salesPitchText.setMovementMethod(
                LinkMovementMethod.getInstance()
            )
        } else {
            componentPdpSamsungDeviceOfferSectionBinding.deviceOfferLayout.setVisibility(View.GONE)
        }
    }

}
