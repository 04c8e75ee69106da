/*
 * Narrows the section's device offers to the selected variant, sends their offer ids and the first
 * match's device id to the repository, and stores the returned exchange options sorted by exchange
 * value, highest first. The top option is selected, and it is also recommended when there are at
 * least two. _exchangeUiState becomes SUCCESS after any run that throws nothing, FAILED on other
 * errors, and stays as it was on cancellation.
 */
package com.samsung.shop.viewmodels

import android.util.Log

import com.samsung.shop.data.model.pdp.ProductSectionExchange
import com.samsung.shop.utilities.UIState

import java.io.IOException
import java.util.concurrent.CancellationException

suspend fun ProductDetailViewModel.fetchExchangeOffersInfo(
    sectionExchange: ProductSectionExchange?,
    sku: String,
    productPrice: String
) {
    // A null section returns without changing _exchangeUiState.
    val productSectionExchange = sectionExchange ?: return

    try {
        Log.i(logTag, "fetchExchangeOffersInfo started for  - " + productSectionExchange.pincode)
        // A null offers list or no variant match skips the fetch, which keeps the previous
        // exchangeInfoList but still reports SUCCESS.
        var exchangeDeviceOffersList = productSectionExchange.deviceOffersInfoList
            ?.filter { it.variant == productSectionExchange.exchangeDeviceInfo.selectedVariant
            }?.toCollection(ArrayList())
        if (exchangeDeviceOffersList != null) {
            if (exchangeDeviceOffersList.isNotEmpty()) {
                val exchangeOfferIds: MutableList<String> = ArrayList()
                for (deviceOffersInfo in exchangeDeviceOffersList) {
                    exchangeOfferIds.add(deviceOffersInfo.offer_id)
                }
                // Only the first matching offer supplies the device id.
                val exchangeDeviceId: String = exchangeDeviceOffersList[0].deviceId
                productSectionExchange.exchangeInfoList = repository.fetchExchangeOffers(
                    getAgent(),
                    getUserAgent(),
                    productSectionExchange.pincode,
                    exchangeOfferIds,
                    exchangeDeviceId,
                    sku,
                    productPrice,
                    productSectionExchange.exchangeDeviceInfo
                )
                if (productSectionExchange.exchangeInfoList.isNotEmpty()) {
                    productSectionExchange.exchangeInfoList.sortWith(
                        FetchExchangeValueDescendingComparator(
                            nullsLast(naturalOrder<Float>())
                        )
                    )
                    productSectionExchange.exchangeInfoList[0].isSelected = true
                    // With a single option, it is selected but not recommended.
                    if (productSectionExchange.exchangeInfoList.size > 1) {
                        productSectionExchange.exchangeInfoList[0].isRecommended = true
                    }
                }//exchangeInfoList
            }//exchangeOfferIds
        }//exchangeDeviceOffersList
        _exchangeUiState.value = UIState.SUCCESS
    } catch (e: IOException) {
        _exchangeUiState.value = UIState.FAILED
        Log.e(logTag, "Exception - fetching Exchange Offers Api - (IO) - " + e.message)
    } catch (e: CancellationException) {
        // Cancellation leaves the UI state unchanged
    } catch (e: Exception) {
        // This branch is also reached when a null discount field makes the sort throw.
        _exchangeUiState.value = UIState.FAILED
        Log.e(logTag, "Exception - fetching Exchange Offers Api - " + e.message)
    }
}
