/*
 * Copies a ProductPromotion, optionally overriding any field by name.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.runtime.DeepCopyScope
import com.samsung.shop.utilities.PromotionsType

/**
 * Each parameter defaults to the current value, so deepCopy(uiOrder = "2") changes only uiOrder.
 */
@JvmOverloads
public fun ProductPromotion.deepCopy(
    id: String = this.id,
    type: PromotionsType = this.type,
    uiOrder: String? = this.uiOrder,
    offerId: String? = this.offerId,
    offerType: String? = this.offerType,
    exchangeType: String? = this.exchangeType,
    salesPitch: List<String>? = this.salesPitch,
    formattedSalesPitch: List<String>? = this.formattedSalesPitch,
    images: List<String>? = this.images
): com.samsung.shop.data.model.pdp.ProductPromotion = DeepCopyScope.run {
  // Only the three lists are copied inside DeepCopyScope; null lists stay null.
  com.samsung.shop.data.model.pdp.ProductPromotion(id, type,
      uiOrder, offerId, offerType, exchangeType,
      salesPitch?.deepCopy(), formattedSalesPitch?.deepCopy(), images?.deepCopy())
}
