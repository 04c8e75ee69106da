/*
 * Holds one fixed, read-only set of Kotlin class references for eighteen model types from the pdp
 * data package, so that code can ask whether a given class is in the set. There is no other logic:
 * the set is built once, when the object is first used, and is never changed afterwards.
 */
package com.obtano.kotlin.deepcopy

import com.samsung.shop.data.model.pdp.EstimatedDiscount
import com.samsung.shop.data.model.pdp.EstimatedTradeInDiscount
import com.samsung.shop.data.model.pdp.ExchangeAccessories
import com.samsung.shop.data.model.pdp.ExchangeAccessoriesInfo
import com.samsung.shop.data.model.pdp.ExchangeDeviceOfferResponse
import com.samsung.shop.data.model.pdp.ExchangeInfoResponse
import com.samsung.shop.data.model.pdp.PriceInfo
import com.samsung.shop.data.model.pdp.ProductAddOnDetail
import com.samsung.shop.data.model.pdp.ProductExchangeDeviceInfo
import com.samsung.shop.data.model.pdp.ProductPromotion
import com.samsung.shop.data.model.pdp.ProductSectionExchange
import com.samsung.shop.data.model.pdp.ProductSectionVariant
import com.samsung.shop.data.model.pdp.ProductVariant
import com.samsung.shop.data.model.pdp.ProductVariantGroup
import com.samsung.shop.data.model.pdp.SelectedTradeInProduct
import com.samsung.shop.data.model.pdp.TradeInOfferResponse
import com.samsung.shop.data.model.pdp.TradeInProductCondition
import com.samsung.shop.data.model.pdp.TradeInProductConditionDetails
import kotlin.reflect.KClass

/**
 * Stateless singleton whose only member is the set below, so every caller reads the same instance.
 */
object DeepCopy {
    @JvmStatic
    val supportedTypes: Set<KClass<*>> = setOf(
        ExchangeInfoResponse::class,
        TradeInProductConditionDetails::class,
        PriceInfo::class,
        TradeInOfferResponse::class,
        ExchangeDeviceOfferResponse::class,
        ProductAddOnDetail::class,
        TradeInProductCondition::class,
        ExchangeAccessoriesInfo::class,
        ExchangeAccessories::class,
        EstimatedDiscount::class,
        SelectedTradeInProduct::class,
        ProductSectionExchange::class,
        ProductVariantGroup::class,
        ProductSectionVariant::class,
        ProductVariant::class,
        ProductPromotion::class,
        EstimatedTradeInDiscount::class,
        ProductExchangeDeviceInfo::class
    )

}
