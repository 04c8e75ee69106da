/*
 * Serializes the given device info with Gson and saves it under the trade-in preference key,
 * separate from the exchange key.
 */
package com.samsung.shop.viewmodels

import com.google.gson.Gson
import com.samsung.shop.data.model.pdp.ProductExchangeDeviceInfo

suspend fun ProductDetailViewModel.updateTradeInDeviceInfoInPreference(exchangeDeviceInfo: ProductExchangeDeviceInfo?) {
    val exchangeDeviceInfoString = exchangeDeviceInfo?.let { Gson().toJson(it) }
    // A null argument means nothing is written.
    exchangeDeviceInfoString?.let {
        repository.savePreference("trade_in_device_selected_variant", it)
    }
}
