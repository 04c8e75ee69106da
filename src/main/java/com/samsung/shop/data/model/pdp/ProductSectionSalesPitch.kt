/*
 * Builds the sales pitch section from the product's custom salesPitch text and yields null when
 * that text is missing or empty.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductLinear
import com.samsung.shop.utilities.ProductDetailSectionsType

data class ProductSectionSalesPitch(
    override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_SALES_PITCH,
    override var isSectionEnabled: Boolean = true,
    val salesPitch: String,
) : ProductSection(sectionsType, isSectionEnabled) {

    companion object {
        fun build(productResponse: EcomSyndicateProductLinear): ProductSectionSalesPitch? {
            val salesPitch = productResponse.customProperties?.salesPitch
            // A non-empty string made only of spaces still produces a section.
            return if (salesPitch != null && salesPitch.isNotEmpty()) {
                ProductSectionSalesPitch(
                    salesPitch = salesPitch
                )
            } else null
        }
    }
}
