/*
 * Serializes the exchange section's device info to JSON with Gson and saves it as a preference for
 * the selected variant.
 */
package com.samsung.shop.viewmodels

import com.google.gson.Gson
import com.samsung.shop.data.model.pdp.ProductSectionExchange

suspend fun ProductDetailViewModel.updateExchangeDeviceInfoInPreference(productSectionExchange: ProductSectionExchange) {
    val exchangeDeviceInfoString =
        productSectionExchange.exchangeDeviceInfo?.let { Gson().toJson(it) }
    // Null device info skips saving, so this call leaves any stored value as it was.
    exchangeDeviceInfoString?.let {
        repository.savePreference("exchange_device_selected_variant", it)
    }
}
