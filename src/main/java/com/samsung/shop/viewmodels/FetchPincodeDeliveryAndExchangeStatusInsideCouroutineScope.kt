/*
 * Runs fetchPincodeDeliveryAndExchangeStatus on the IO dispatcher, suspending the caller until it
 * finishes and returning its result.
 */
package com.samsung.shop.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProductDetailViewModel.fetchPincodeDeliveryAndExchangeStatusInsideCouroutineScope(
    pincode: String
) = withContext(Dispatchers.IO) {
    fetchPincodeDeliveryAndExchangeStatus(pincode)
}
