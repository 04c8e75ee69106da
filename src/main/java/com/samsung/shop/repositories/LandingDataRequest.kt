/*
 * Loads landing data for an optional content type from the ecomm API service, using API version 1.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomLandingDataResponse
import retrofit2.Response

suspend fun AccountRepository.requestLandingData(
    contentType: String?
): Response<EcomLandingDataResponse> {
    // contentType is passed through as given, null included; nothing here checks or replaces it.
    return ecommApiService.getLandingData(EcomAPIVersion.API_VERSION_1.toString(), contentType)
}
