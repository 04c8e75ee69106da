/*
 * Builds the product page section for an assured buy-back offer by picking a matching add-on
 * product out of a syndicate payload. build scans the payload's product map and copies selected
 * fields of each matching entry into a new EcomSyndicateProduct. It wraps the product it keeps in
 * a section that starts unselected, and returns null when nothing matches.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.ecom.net.ecom.api.model.EcomSyndicateImage
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateImages
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateLinearResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProduct
import com.samsung.shop.utilities.AddOnProductType
import com.samsung.shop.utilities.ProductDetailSectionsType

/**
 * sectionsType and isSectionEnabled have defaults and are passed up to ProductSection; the other
 * four properties have no defaults.
 */
data class ProductGalaxyAssuredSection(
    override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GALAXY_ASSURED,
    override var isSectionEnabled: Boolean = true,
    var isSelected:Boolean,
    val productName:String?,
    var parentProductPrice:Float?,
    val promotionProduct:EcomSyndicateProduct) : ProductSection(sectionsType, isSectionEnabled) {

    companion object {
        // Builds the section from the last assured buy-back product in the payload, copying its basic fields and small image.
        fun build(parentProductPrice:Float?,productName: String?,ecomSyndicateLinearResponsePayload: EcomSyndicateLinearResponsePayload): ProductGalaxyAssuredSection? {

            var promotionProduct: EcomSyndicateProduct? = null
            // Each match replaces the one before it, so the product kept depends on the map's key
            // iteration order.
            for (petModel in ecomSyndicateLinearResponsePayload.products.keys) {
                val ecomSyndicateProduct = ecomSyndicateLinearResponsePayload.products[petModel]

                // Null map values and products of any other type are skipped.
                if(ecomSyndicateProduct != null && ecomSyndicateProduct.productType == AddOnProductType.PRODUCT_TYPE_ASSURED_BUY_BACK.productType) {
                    val tempProduct = EcomSyndicateProduct()

                    tempProduct.sku = ecomSyndicateProduct.sku
                    tempProduct.modelCode = ecomSyndicateProduct.modelCode
                    tempProduct.modelName = ecomSyndicateProduct.modelName
                    tempProduct.productType = ecomSyndicateProduct.productType
                    tempProduct.productDisplayName = ecomSyndicateProduct.productDisplayName
                    tempProduct.shortDescription = ecomSyndicateProduct.shortDescription
                    tempProduct.customProperties = ecomSyndicateProduct.customProperties
                    tempProduct.priceInfo = ecomSyndicateProduct.priceInfo

                    // Only the small image URL is carried over, and other image data is dropped.
                    // images is assigned only when the source has a small image.
                    if(ecomSyndicateProduct.images?.smallImage != null) {
                        tempProduct.images = EcomSyndicateImages()
                        tempProduct.images.smallImage = EcomSyndicateImage()
                        tempProduct.images.smallImage.url = ecomSyndicateProduct.images.smallImage.url
                    }

                    promotionProduct = tempProduct
                }

            }

            if(promotionProduct == null) {
                return null
            } else {
                // isSelected starts as false; the section type and the enabled flag take their
                // defaults.
                return ProductGalaxyAssuredSection(isSelected = false,productName = productName, parentProductPrice = parentProductPrice, promotionProduct = promotionProduct)
            }
        }


    }
}
