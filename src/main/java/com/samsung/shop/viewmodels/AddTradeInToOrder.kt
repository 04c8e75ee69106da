/*
 * Looks up the matching trade-in offer, fetches exchange options for it, sorts them by exchange
 * value with the highest first, then marks the top one selected and recommended and copies its
 * partner and total discount into the section's device info. The outcome goes to _deliveryState:
 * SUCCESS after a fetch, even one that returns no options, and FAILED when no offer matches or any
 * exception is thrown.
 */
package com.samsung.shop.viewmodels

import android.util.Log

import com.samsung.shop.data.model.pdp.ProductSectionExchange
import com.samsung.shop.utilities.UIState

import java.io.IOException

suspend fun ProductDetailViewModel.addTradeInToOrder(sectionExchange: ProductSectionExchange?) {
    // A null section returns at once and leaves _deliveryState untouched.
    val productSectionExchange = sectionExchange ?: return

    try {
        val matchingTradeInResponse = findMatchingTradeInOffer() ?: run {
            _deliveryState.value = UIState.FAILED
            return
        }
        val tradeInDeviceId = matchingTradeInResponse.deviceId
        productSectionExchange.exchangeInfoList = repository.fetchExchangeInfoList(
            agent = getAgent(),
            userAgent = getUserAgent(),
            tradeInDeviceId = tradeInDeviceId,
            productSku = productSectionExchangeEdit.productSku,
            pincode = productSectionExchangeEdit.pincode,
            tradeInCondition = selectedTradeInProduct.condition,
            matchingTradeInResponse
        )
        if (productSectionExchange.exchangeInfoList.isNotEmpty()) {
            // A null estimatedDiscount or exchangeValue throws here, and the catch below turns
            // that into FAILED.
            productSectionExchange.exchangeInfoList.sortWith(
                TradeInExchangeValueComparator(
                    nullsLast(naturalOrder<Float>())
                )
            )
            // Set Trade-in price
            productSectionExchange.exchangeInfoList[0].isSelected = true
            productSectionExchange.exchangeInfoList[0].isRecommended = true
            productSectionExchange.exchangeDeviceInfo.productPartner =
                productSectionExchange.exchangeInfoList[0].partner
            // This takes the total discount, while the sort above ranks by exchange value.
            productSectionExchange.exchangeDeviceInfo.productExchangePrice =
                productSectionExchange.exchangeInfoList[0].estimatedDiscount.total.amount
        }
        _deliveryState.value = UIState.SUCCESS
    } catch (e: IOException) {
        _deliveryState.value = UIState.FAILED
        Log.e(
            logTag,
            "Exception - fetching Exchange Offers Api - (IO) - " + e.message
        )
    } catch (e: Exception) {
        _deliveryState.value = UIState.FAILED
        Log.e(logTag, "Exception - fetching Exchange Offers Api - " + e.message)
    }
}
