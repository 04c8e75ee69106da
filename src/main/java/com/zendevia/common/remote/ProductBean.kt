/*
 * Holds one product as parsed from the remote JSON, with each field bound to its key, and turns it
 * into the app's Product model. Conversion maps images and units through their own bean
 * converters, picks a main image by position, and wraps the store id and name in a BusinessStore.
 */
package com.zendevia.common.remote

import androidx.annotation.Keep
import com.zendevia.common.product.BusinessStore
import com.zendevia.common.product.Product
import com.zendevia.gson.annotations.SerializedName

@Keep
data class ProductBean(
    @SerializedName("product_currency")
    val currency: String,
    @SerializedName("product_description")
    val description: String?,
    @SerializedName("product_ext_id")
    val externalId: String?,
    @SerializedName("product_hide_price")
    val hidePrice: Boolean,
    @SerializedName("id")
    val id: String,
    @SerializedName("product_name")
    val name: String,
    @SerializedName("product_options")
    val options: List<String> = listOf(),
    @SerializedName("product_images")
    val images: List<ProductImageBean> = listOf(),
    @SerializedName("product_units")
    val units: List<ProductUnitBean> = listOf(),
    @SerializedName("business_store_id")
    val bizStoreId: String?,
    @SerializedName("business_store_name")
    val bizStoreName: String?,
    @SerializedName("custom_cta_title_translation")
    val customCTATitleTranslation: String?,
    @SerializedName("hide_primary_cta")
    val hidePrimaryCTA: Boolean?,
    @SerializedName("custom_cta_target")
    val customCTATarget: String?,
    @SerializedName("custom_cta_url")
    val customCTAUrl: String?,
    @SerializedName("custom_cta_title")
    val customCTATitle: String?,
    @SerializedName("hidden")
    val hidden: Boolean?,
) {
    companion object {
        /**
         * Builds a new Product from the bean alone and reads no other state.
         */
        fun convertToLocalModel(productBean: ProductBean): Product {
            val allImages = productBean.images.map { ProductImageBean.convertToLocalModel(it) }
            // Each unit is converted with the product's currency and the unconverted image bean
            // list, not with allImages.
            val productUnits = productBean.units.map {
                ProductUnitBean.convertToLocalModel(
                    it,
                    productBean.currency,
                    productBean.images,
                )
            }

            // One entry per unit, in unit order, taken from each converted unit's image.
            val unitImages = productUnits.map { it.image }

            // The image with the lowest position is used as the main image
            val productImage = allImages.sortedBy {
                // Positions are Int?, and sortedBy orders null keys before any number, so an image
                // with no position is picked over positioned ones; an empty image list gives a
                // null main image.
                it.position
            }.firstOrNull()

            // A missing store id or name becomes an empty string, so a BusinessStore is always
            // created, even for a product with no store.
            val businessStore = BusinessStore(
                productBean.bizStoreId.orEmpty(),
                productBean.bizStoreName.orEmpty(),
            )

            // The API's external id becomes Product.id and the API's own id becomes internalId;
            // the remaining fields pass through unchanged.
            return Product(
                id = productBean.externalId,
                internalId = productBean.id,
                name = productBean.name,
                currency = productBean.currency,
                description = productBean.description,
                attributeNames = productBean.options,
                units = productUnits,
                unitsImages = unitImages,
                images = allImages,
                mainProductImage = productImage,
                hidePrice = productBean.hidePrice,
                businessStore = businessStore,
                customCTATitleTranslation = productBean.customCTATitleTranslation,
                hidePrimaryCTA = productBean.hidePrimaryCTA,
                customCTATarget = productBean.customCTATarget,
                customCTAUrl = productBean.customCTAUrl,
                customCTATitle = productBean.customCTATitle,
                hidden = productBean.hidden,
            )
        }
    }
}
