/*
 * Models one promotion on a product details page, built from a KryptonProductDetailsPromotion. The
 * raw type string is mapped onto the PromotionsType enum, and trade-in type is renamed to
 * exchangeType.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsPromotion
import com.samsung.shop.utilities.PromotionsType

@DeepCopy
data class ProductPromotion(

    val id : String,

    val type: PromotionsType,

    val uiOrder : String? = null,

    val offerId : String? = null,

    val offerType : String? = null,

    val exchangeType : String? = null,

    val salesPitch : List<String>? = null,

    val formattedSalesPitch : List<String>? = null,

    val images : List<String>? = null
) {

    companion object {

        /**
         * An identifier reaches fromIdentifier only after it matches some value's
         * promotionTypeIdentifier; any other string, such as one the enum lacks, becomes
         * PROMOTION_TYPE_UNDEFINED instead of null.
         */
        fun build(promotion: KryptonProductDetailsPromotion): ProductPromotion {

            // formattedSalesPitch begins as the same raw salesPitch list, not a separately
            // formatted one.
            return ProductPromotion(
                id = promotion.id,
                type = if (promotion.type in PromotionsType.values().map { it.promotionTypeIdentifier }) PromotionsType.fromIdentifier(
                    promotion.type
                )!! else PromotionsType.PROMOTION_TYPE_UNDEFINED,
                uiOrder = promotion.uiOrder,
                offerId = promotion.offerId,
                offerType = promotion.offerType,
                salesPitch = promotion.salesPitch,
                images = promotion.images,
                exchangeType = promotion.tradeInType,
                formattedSalesPitch = promotion.salesPitch
            )
        }

    }
}
