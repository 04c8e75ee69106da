/*
 * Creates a copy of an ExchangeInfoResponse in which any field can be replaced by a named
 * argument, and every other field keeps the receiver's value. Only estimatedDiscount is copied
 * again, through its own deepCopy. deviceInfo and the other values are passed on unchanged, so
 * deviceInfo stays the same object.
 */
package com.samsung.shop.data.model.pdp

/**
 * JvmOverloads generates Java overloads that drop trailing parameters, so Java callers get the
 * same defaults.
 */
@JvmOverloads
fun ExchangeInfoResponse.deepCopy(
    exchangeId: String? = this.exchangeId,
    deviceId: String? = this.deviceId,
    offerId: String? = this.offerId,
    postalCode: String? = this.postalCode,
    sku: String? = this.sku,
    status: String? = this.status,
    partner: String? = this.partner,
    delayedGratification: Boolean = this.delayedGratification,
    estimatedDiscount: EstimatedDiscount = this.estimatedDiscount,
    deviceInfo: ExchangeDeviceInfo = this.deviceInfo,
    isSelected: Boolean = this.isSelected,
    isRecommended: Boolean = this.isRecommended,
    productTotalPrice: Float = this.productTotalPrice,
) : ExchangeInfoResponse {
    return ExchangeInfoResponse(
        exchangeId = exchangeId,
        deviceId = deviceId,
        offerId = offerId,
        postalCode = postalCode,
        sku = sku,
        status = status,
        partner = partner,
        delayedGratification = delayedGratification,
        estimatedDiscount = estimatedDiscount.deepCopy(),
        deviceInfo = deviceInfo,
        isSelected = isSelected,
        isRecommended = isRecommended,
        productTotalPrice =  productTotalPrice
    )
}
