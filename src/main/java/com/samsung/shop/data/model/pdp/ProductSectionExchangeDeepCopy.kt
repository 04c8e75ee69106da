/*
 * Builds a ProductSectionExchange from the receiver in which any field can be overridden, with
 * each parameter defaulting to the receiver's current value. Strings, booleans and the section
 * type go to the constructor as given. The promotion, device info and both lists go through
 * deepCopy first. JvmName sets the Java class name that holds this extension.
 */
@file:JvmName("ProductSectionExchange__DeepCopyKt")

package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.runtime.DeepCopyScope
import com.samsung.shop.utilities.ProductDetailSectionsType

/**
 * JvmOverloads gives Java callers overloads that omit trailing parameters, so Java callers can
 * also use the defaults. An overriding promotion, device info or list is passed through deepCopy
 * as well. deviceOffersInfoList reaches DeepCopyScope.deepCopy only when it is non-null.
 */
@JvmOverloads
public fun ProductSectionExchange.deepCopy(sectionsType: ProductDetailSectionsType =
          this.sectionsType,
        isSectionEnabled: Boolean = this.isSectionEnabled,
        productSku: String = this.productSku,
        price: String = this.price,
        isExchangeAvailable: Boolean = this.isExchangeAvailable,
        isShowError: Boolean = this.isShowError,
        isLoading: Boolean = this.isLoading,
        isExchangeOffersLoading: Boolean = this.isExchangeOffersLoading,
        productPromotion: ProductPromotion = this.productPromotion,
        pincode: String? = this.pincode,
        pincodeWithLocation: String? = this.pincodeWithLocation,
        exchangeInfoList: List<ExchangeInfoResponse> = this.exchangeInfoList,
        exchangeDeviceInfo: ProductExchangeDeviceInfo = this.exchangeDeviceInfo,
        deviceOffersInfoList: List<ExchangeDeviceOfferResponse>? = this.deviceOffersInfoList,
        exchangeType: String? = this.exchangeType): ProductSectionExchange = ProductSectionExchange(
    sectionsType = sectionsType,
    isSectionEnabled = isSectionEnabled,
    productSku = productSku,
    price = price,
    isExchangeAvailable = isExchangeAvailable,
    isShowError = isShowError,
    isLoading = isLoading,
    isExchangeOffersLoading = isExchangeOffersLoading,
    productPromotion = productPromotion.deepCopy(),
    pincode = pincode,
    pincodeWithLocation = pincodeWithLocation,
    exchangeInfoList = DeepCopyScope.deepCopy(exchangeInfoList),
    exchangeDeviceInfo = exchangeDeviceInfo.deepCopy(),
    deviceOffersInfoList = if (deviceOffersInfoList == null) null else
    DeepCopyScope.deepCopy(deviceOffersInfoList),
    exchangeType = exchangeType
)
