/*
 * Builds copies of an ExchangeDeviceOfferResponse through a family of deepCopy overloads that all
 * end in the eleven-argument version. Each shorter overload takes a leading run of the fields as
 * new values and fills the rest from the receiver. Only a prefix can be replaced: to change
 * isSelected alone, a caller must still pass the ten fields before it. Because every path goes
 * through the full version, every copy gets its estimatedDiscount from a deepCopy() call rather
 * than sharing the receiver's object.
 */
package com.samsung.shop.data.model.pdp

/**
 * Every other overload delegates here, so this is the only place a new ExchangeDeviceOfferResponse
 * is built. Strings, booleans and the nullable type are passed through as they are. A null type
 * stays null. Only estimatedDiscount is copied, through its own deepCopy().
 */
fun ExchangeDeviceOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String,
    series: String,
    variant: String,
    estimatedDiscount: EstimatedDiscount,
    offer_id: String,
    delayed_gratification: Boolean,
    isSelected: Boolean,
    type: String?
): ExchangeDeviceOfferResponse {
  // The arguments are positional, so their order must match the constructor's parameter order.
  // Most are Strings, so a reordered constructor would still compile but would silently swap
  // values such as brand and name.
  return ExchangeDeviceOfferResponse(
      deviceId,
      category,
      brand,
      name,
      series,
      variant,
      estimatedDiscount.deepCopy(),
      offer_id,
      delayed_gratification,
      isSelected,
      type
  )
}

/**
 * With no arguments, every field is taken from the receiver. The result is a copy whose
 * estimatedDiscount is a fresh deepCopy() of the receiver's.
 */
fun ExchangeDeviceOfferResponse.deepCopy(): ExchangeDeviceOfferResponse = this.deepCopy(
        this.deviceId,
        this.category,
        this.brand,
        this.name,
        this.series,
        this.variant,
        this.estimatedDiscount,
        this.offer_id,
        this.delayed_gratification,
        this.isSelected,
        this.type
    )

/**
 * The overloads differ only in how many leading arguments they take. Kotlin picks one by argument
 * count, so deepCopy("id2") changes deviceId only and keeps the other ten fields.
 */
fun ExchangeDeviceOfferResponse.deepCopy(deviceId: String): ExchangeDeviceOfferResponse = this.deepCopy(
        deviceId,
        this.category,
        this.brand,
        this.name,
        this.series,
        this.variant,
        this.estimatedDiscount,
        this.offer_id,
        this.delayed_gratification,
        this.isSelected,
        this.type
    )

fun ExchangeDeviceOfferResponse.deepCopy(deviceId: String, category: String):
    ExchangeDeviceOfferResponse = this.deepCopy(
        deviceId,
        category,
        this.brand,
        this.name,
        this.series,
        this.variant,
        this.estimatedDiscount,
        this.offer_id,
        this.delayed_gratification,
        this.isSelected,
        this.type
    )

fun ExchangeDeviceOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String
): ExchangeDeviceOfferResponse = this.deepCopy(
        deviceId,
        category,
        brand,
        this.name,
        this.series,
        this.variant,
        this.estimatedDiscount,
        this.offer_id,
        this.delayed_gratification,
        this.isSelected,
        this.type
    )

fun ExchangeDeviceOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String
): ExchangeDeviceOfferResponse = this.deepCopy(
        deviceId,
        category,
        brand,
        name,
        this.series,
        this.variant,
        this.estimatedDiscount,
        this.offer_id,
        this.delayed_gratification,
        this.isSelected,
        this.type
    )

fun ExchangeDeviceOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String,
    series: String
): ExchangeDeviceOfferResponse = this.deepCopy(
        deviceId,
        category,
        brand,
        name,
        series,
        this.variant,
        this.estimatedDiscount,
        this.offer_id,
        this.delayed_gratification,
        this.isSelected,
        this.type
    )

fun ExchangeDeviceOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String,
    series: String,
    variant: String
): ExchangeDeviceOfferResponse = this.deepCopy(
        deviceId,
        category,
        brand,
        name,
        series,
        variant,
        this.estimatedDiscount,
        this.offer_id,
        this.delayed_gratification,
        this.isSelected,
        this.type
    )

/**
 * A caller-supplied estimatedDiscount is not stored as given. The full version still calls
 * deepCopy() on it, so later changes to the caller's object do not reach the copy.
 */
fun ExchangeDeviceOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String,
    series: String,
    variant: String,
    estimatedDiscount: EstimatedDiscount
): ExchangeDeviceOfferResponse = this.deepCopy(
        deviceId,
        category,
        brand,
        name,
        series,
        variant,
        estimatedDiscount,
        this.offer_id,
        this.delayed_gratification,
        this.isSelected,
        this.type
    )

fun ExchangeDeviceOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String,
    series: String,
    variant: String,
    estimatedDiscount: EstimatedDiscount,
    offer_id: String
): ExchangeDeviceOfferResponse = this.deepCopy(
        deviceId,
        category,
        brand,
        name,
        series,
        variant,
        estimatedDiscount,
        offer_id,
        this.delayed_gratification,
        this.isSelected,
        this.type
    )

fun ExchangeDeviceOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String,
    series: String,
    variant: String,
    estimatedDiscount: EstimatedDiscount,
    offer_id: String,
    delayed_gratification: Boolean
): ExchangeDeviceOfferResponse = this.deepCopy(
        deviceId,
        category,
        brand,
        name,
        series,
        variant,
        estimatedDiscount,
        offer_id,
        delayed_gratification,
        this.isSelected,
        this.type
    )

/**
 * This is the longest partial form, leaving only type from the receiver. There is no overload that
 * replaces type without passing all ten earlier fields, so that case goes straight to the full
 * version.
 */
fun ExchangeDeviceOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String,
    series: String,
    variant: String,
    estimatedDiscount: EstimatedDiscount,
    offer_id: String,
    delayed_gratification: Boolean,
    isSelected: Boolean
): ExchangeDeviceOfferResponse = this.deepCopy(
        deviceId,
        category,
        brand,
        name,
        series,
        variant,
        estimatedDiscount,
        offer_id,
        delayed_gratification,
        isSelected,
        this.type
    )
