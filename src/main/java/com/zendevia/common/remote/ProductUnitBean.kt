/*
 * Holds one product unit as parsed by Gson from a remote response, and its companion converts it
 * into the ProductUnit domain model. The conversion also needs the currency code and the product's
 * image list. Both prices become Money in that currency, the image is matched by id, and each
 * option goes through ProductUnitOptionBean's converter.
 */
package com.zendevia.common.remote

import androidx.annotation.Keep
import com.zendevia.common.product.CurrencyCode
import com.zendevia.common.product.Money
import com.zendevia.common.product.ProductImage
import com.zendevia.common.product.ProductUnit
import com.zendevia.gson.annotations.SerializedName

@Keep
data class ProductUnitBean(

    @SerializedName("unit_ext_id")
    val externalId: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("unit_name")
    val name: String?,
    @SerializedName("unit_original_price")
    val originalPrice: Double?,
    @SerializedName("unit_price")
    val unitPrice: Double,
    @SerializedName("unit_url")
    val unitUrl: String?,
    @SerializedName("image_src")
    val imageSrc: String?,
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("unit_options_v2")
    val options: List<ProductUnitOptionBean> = listOf(),
) {
    companion object {
        fun convertToLocalModel(
            bean: ProductUnitBean,
            currencyCode: String,
            images: List<ProductImageBean>,
        ): ProductUnit {
            val code: CurrencyCode = CurrencyCode.valueOf(currencyCode)
            val price: Money = Money(amount = bean.unitPrice, currencyCode = code)
            // A missing original price stays null rather than becoming a zero amount.
            val originalPrice: Money? =
                if (bean.originalPrice != null) Money(
                    amount = bean.originalPrice,
                    currencyCode = code,
                ) else null
            // Takes the first image whose imageId equals the unit's. With no match the image is
            // null. A null unit imageId still matches an image whose id is also null.
            val image: ProductImage? = images.find {
                it.imageId == bean.imageId
            }?.let { ProductImageBean.convertToLocalModel(it) }
            // The response's "id" becomes internalId and the external id becomes id. A missing url
            // becomes an empty string.
            return ProductUnit(
                id = bean.externalId,
                internalId = bean.id,
                name = bean.name,
                price = price,
                originalPrice = originalPrice,
                url = bean.unitUrl.orEmpty(),
                options = bean.options.map { b ->
                    ProductUnitOptionBean.convertToLocalModel(b)
                },
                image = image,
            )
        }
    }
}
