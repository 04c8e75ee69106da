/*
 * Fetches the user's referral status from the ecomm API service at API version 1; the call takes
 * no arguments.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload
import retrofit2.Response

suspend fun AccountRepository.requestReferralStatus(): Response<EcomReferralStatusResultPayload> {
    // The raw Retrofit response is returned, so the caller handles HTTP error codes.
    return ecommApiService.getReferralStatus(EcomAPIVersion.API_VERSION_1.toString())
}
