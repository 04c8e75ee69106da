/*
 * Builds separate TradeInOfferResponse objects with chosen fields replaced. Every overload below
 * fills the fields it doesn't take from the receiver and hands all thirteen values to the full
 * function. That function alone constructs the object and passes the nested discount through its
 * own deepCopy(). The overloads take leading fields in declaration order, from none up to all but
 * type.
 */
package com.samsung.shop.data.model.pdp

/**
 * Each parameter defaults to the receiver's value, so named arguments replace any subset:
 * deepCopy(isSelected = true) changes only that flag. Only estimatedDiscount goes through
 * deepCopy(); the Strings, Booleans and nullable type are passed as they are. The copy has its own
 * isSelected and type slots, so setting them on it leaves the receiver untouched.
 */
fun TradeInOfferResponse.deepCopy(
    deviceId: String = this.deviceId,
    category: String = this.category,
    brand: String = this.brand,
    name: String = this.name,
    series: String = this.series,
    partner: String = this.partner,
    tradeInType: String = this.tradeInType,
    variant: String = this.variant,
    estimatedDiscount: EstimatedTradeInDiscount = this.estimatedDiscount,
    offer_id: String = this.offer_id,
    delayed_gratification: Boolean = this.delayed_gratification,
    isSelected: Boolean = this.isSelected,
    type: String? = this.type
): TradeInOfferResponse =
    TradeInOfferResponse(deviceId, category, brand, name, series, partner, tradeInType, variant, estimatedDiscount.deepCopy(), offer_id, delayed_gratification, isSelected, type)

/**
 * A call with no arguments resolves here rather than to the all-defaults function, because Kotlin
 * prefers a candidate that needs no default values; the thirteen-argument call then reaches the
 * full function.
 */
fun TradeInOfferResponse.deepCopy(): TradeInOfferResponse = deepCopy(deviceId, category, brand, name, series, partner, tradeInType, variant, estimatedDiscount, offer_id, delayed_gratification, isSelected, type)

/**
 * Replaces only deviceId: deepCopy("A1") keeps the other twelve fields of the receiver.
 */
fun TradeInOfferResponse.deepCopy(deviceId: String): TradeInOfferResponse = deepCopy(deviceId, category, brand, name, series, partner, tradeInType, variant, estimatedDiscount, offer_id, delayed_gratification, isSelected, type)

/**
 * Works like the one-argument form, but the caller also supplies category.
 */
fun TradeInOfferResponse.deepCopy(deviceId: String, category: String): TradeInOfferResponse = deepCopy(deviceId, category, brand, name, series, partner, tradeInType, variant, estimatedDiscount, offer_id, delayed_gratification, isSelected, type)

fun TradeInOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String
): TradeInOfferResponse = deepCopy(deviceId, category, brand, name, series, partner, tradeInType, variant, estimatedDiscount, offer_id, delayed_gratification, isSelected, type)

fun TradeInOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String
): TradeInOfferResponse = deepCopy(deviceId, category, brand, name, series, partner, tradeInType, variant, estimatedDiscount, offer_id, delayed_gratification, isSelected, type)

fun TradeInOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String,
    series: String
): TradeInOfferResponse = deepCopy(deviceId, category, brand, name, series, partner, tradeInType, variant, estimatedDiscount, offer_id, delayed_gratification, isSelected, type)

fun TradeInOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String,
    series: String,
    partner: String
): TradeInOfferResponse = deepCopy(deviceId, category, brand, name, series, partner, tradeInType, variant, estimatedDiscount, offer_id, delayed_gratification, isSelected, type)

fun TradeInOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String,
    series: String,
    partner: String,
    tradeInType: String
): TradeInOfferResponse = deepCopy(deviceId, category, brand, name, series, partner, tradeInType, variant, estimatedDiscount, offer_id, delayed_gratification, isSelected, type)

fun TradeInOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String,
    series: String,
    partner: String,
    tradeInType: String,
    variant: String
): TradeInOfferResponse = deepCopy(deviceId, category, brand, name, series, partner, tradeInType, variant, estimatedDiscount, offer_id, delayed_gratification, isSelected, type)

/**
 * A discount passed in here is not stored directly, because the full function still runs
 * deepCopy() on it.
 */
fun TradeInOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String,
    series: String,
    partner: String,
    tradeInType: String,
    variant: String,
    estimatedDiscount: EstimatedTradeInDiscount
): TradeInOfferResponse = deepCopy(deviceId, category, brand, name, series, partner, tradeInType, variant, estimatedDiscount, offer_id, delayed_gratification, isSelected, type)

fun TradeInOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String,
    series: String,
    partner: String,
    tradeInType: String,
    variant: String,
    estimatedDiscount: EstimatedTradeInDiscount,
    offer_id: String
): TradeInOfferResponse = deepCopy(deviceId, category, brand, name, series, partner, tradeInType, variant, estimatedDiscount, offer_id, delayed_gratification, isSelected, type)

fun TradeInOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String,
    series: String,
    partner: String,
    tradeInType: String,
    variant: String,
    estimatedDiscount: EstimatedTradeInDiscount,
    offer_id: String,
    delayed_gratification: Boolean
): TradeInOfferResponse = deepCopy(deviceId, category, brand, name, series, partner, tradeInType, variant, estimatedDiscount, offer_id, delayed_gratification, isSelected, type)

/**
 * The caller supplies the twelve leading fields, and only type is kept from the receiver. To
 * change type, call the full function with a named argument, since no shorter form takes it.
 */
fun TradeInOfferResponse.deepCopy(
    deviceId: String,
    category: String,
    brand: String,
    name: String,
    series: String,
    partner: String,
    tradeInType: String,
    variant: String,
    estimatedDiscount: EstimatedTradeInDiscount,
    offer_id: String,
    delayed_gratification: Boolean,
    isSelected: Boolean
): TradeInOfferResponse = deepCopy(deviceId, category, brand, name, series, partner, tradeInType, variant, estimatedDiscount, offer_id, delayed_gratification, isSelected, type)
