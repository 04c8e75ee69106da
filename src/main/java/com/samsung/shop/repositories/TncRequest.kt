/*
 * Fetches the terms-and-conditions entries of a given type from the public API service at API
 * version 1.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCarePremiumCareTnc
import retrofit2.Response

suspend fun AccountRepository.requestTnc(
    type: String
): Response<List<EcomSamsungCarePremiumCareTnc>> {
    // The type string is passed through unchanged, and the raw response is left for the caller to
    // check.
    return ecommPublicApiService.getTnc(EcomAPIVersion.API_VERSION_1.toString(), type)
}
