/*
 * Turns one syndicated product response into a product detail section for a single product family
 * member. The section carries the member's images, care custom properties and identifying strings
 * (SKU, model code and name, display name, URL). The companion's build is the path shown from
 * response to section. The section type and enabled flag keep their defaults, and isSelected
 * starts false and stays mutable for the caller to toggle.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.ecom.net.ecom.api.model.EcomSamsungCareCustomProperties
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductLinear
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsImages
import com.samsung.shop.utilities.ProductDetailSectionsType
import com.samsung.shop.utilities.ProductDetailSectionsType.SECTION_TYPE_PRODUCT_FAMILY_CONTENT

/**
 * ProductSectionFamilyContent: product detail section holding the content of one product family member
 */

data class ProductSectionFamilyContent(
        override val sectionsType: ProductDetailSectionsType = SECTION_TYPE_PRODUCT_FAMILY_CONTENT,
        override var isSectionEnabled: Boolean = true,
        var isSelected: Boolean = false,
        val productFamilyContent:KryptonProductDetailsImages?,
        val customProperties: EcomSamsungCareCustomProperties?,
        val sku:String,
        val modelCode:String,
        val modelName:String,
        val productDisplayName: String,
        val productUrl:String) : ProductSection(sectionsType, isSectionEnabled) {
    companion object {
        fun build(productResponse: EcomSyndicateProductLinear): ProductSectionFamilyContent? {
            // Build returns null when partnerAttributes is null, so callers must allow for a
            // missing section; the images are read only from partnerAttributes.
            if (productResponse.partnerAttributes != null) {
                val productFamilyContent = productResponse.partnerAttributes.images
                val customProperties = productResponse.customProperties
                // These values are typed as non-null String, while images and custom properties
                // may be null and pass through as they are.
                val sku: String = productResponse.sku
                val modelCode: String = productResponse.modelCode
                val modelName: String = productResponse.modelName
                val productDisplayName: String = productResponse.productDisplayName
                val productUrl: String = productResponse.urls.productUrl
                // Named arguments leave sectionsType, isSectionEnabled and isSelected at their
                // defaults: family content type, enabled, not selected.
                return ProductSectionFamilyContent(
                        productFamilyContent = productFamilyContent,
                        customProperties = customProperties,
                        sku =sku,
                        modelCode =modelCode,
                        modelName =modelName,
                        productDisplayName = productDisplayName,
                        productUrl =productUrl
                        )
            } else return null
        }
    }
}
