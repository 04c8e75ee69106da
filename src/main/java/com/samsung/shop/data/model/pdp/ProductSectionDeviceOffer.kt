/*
 * Models the product-detail section for a device-based offer and turns its raw promotion sales
 * pitch into HTML-rendered text for display.
 */
package com.samsung.shop.data.model.pdp

import android.text.Spanned
import com.samsung.ecomm.util.NavigationUtils
import com.samsung.shop.utilities.ProductDetailSectionsType

data class ProductSectionDeviceOffer(
    override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_DEVICE_BASED_OFFER,
    override var isSectionEnabled: Boolean = true,
    var promotionSalesPitch: String?
) : ProductSection(sectionsType, isSectionEnabled) {

    val formattedSalesPitch: Spanned?
        get() {
            // A null or blank pitch yields null. Otherwise newlines and tabs are removed before
            // HTML parsing, so "A\nB" becomes "AB".
            return if (promotionSalesPitch.isNullOrBlank()) null else
                NavigationUtils.fromHtml(
                    promotionSalesPitch!!.replace("\n", "").replace("\t", "")
                )
        }

}
