/*
 * Flattens a Krypton product-details promotion, its optional group tag and three caller-supplied
 * message strings into one offer-benefit model for the product page. The caller formats the
 * message texts, and build only copies them.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsPromotion
import com.samsung.ecomm.api.krypton.model.PromotionsDeviceDetails

data class ProductOfferBenefits(
    var promoId: String,
    var promoType: String? = null,
    var formattedPromoMessage: String? = null,
    var salesPitch: String? = null,
    var promoMessage: String? = null,
    var promoImage: String? = null,
    var promoUiOrder: String? = null,
    var groupName: String? = null,
    var groupColor: String? = null,
    var groupIcon: String? = null,
    var groupUiOrder: Int?,
    var badge: ArrayList<OfferBenefitBadge>? = null,
    val discountValue:Int?=null,//discountDescription.value
    val discountedSkus: List<String>?=null,//discountDescription.discountedSkus.sku
    val coupons: List<String>?=null,//discountDescription.coupons
    val deviceDetails: List<PromotionsDeviceDetails>? = null
) {
    companion object {
        /**
         * A null tag leaves all four group fields null, and badge is never set here, so it stays
         * null.
         */
        fun build(promotionItem: KryptonProductDetailsPromotion, tag: GroupTag?,
                  formattedPromoMessage:String?, salesPitch:String?,promoMessage:String?): ProductOfferBenefits {
            return ProductOfferBenefits(
                promoId = promotionItem.id,
                promoType = promotionItem.type,
                formattedPromoMessage = formattedPromoMessage,
                salesPitch = salesPitch,
                promoMessage = promoMessage,
                promoImage = if (promotionItem.images.isNullOrEmpty()) null else promotionItem.images[0],
                promoUiOrder = promotionItem.uiOrder,
                groupName = tag?.groupDisplayName,
                groupColor = tag?.groupColor,
                groupIcon = tag?.groupIcon,
                groupUiOrder = tag?.groupUiOrder,
                discountValue= if (promotionItem.discountDescription.isNullOrEmpty()) null else promotionItem.discountDescription[0].value,
                discountedSkus = if (promotionItem.discountDescription.isNullOrEmpty()) null else promotionItem.discountDescription[0].discountedSkus?.map { skus -> skus.sku },
                coupons = if (promotionItem.discountDescription.isNullOrEmpty()) null else promotionItem.discountDescription[0].coupons,
                deviceDetails = if (promotionItem.deviceDetails.isNullOrEmpty()) null else promotionItem.deviceDetails
            )
        }
    }
}
