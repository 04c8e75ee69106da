/*
 * Starts the EPP login by sending the OTP init payload to the ecomm API service, pinned to API
 * version 1.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitResponse
import retrofit2.Response

suspend fun AccountRepository.requestEppLogin(ecomOtpInitRequestPayload: EcomOtpInitRequestPayload): Response<EcomOtpInitResponse> {
    // The enum's string form is what fills the API version argument; the raw Retrofit response is
    // returned, so callers check its status.
    return ecommApiService.initEppLogin(EcomAPIVersion.API_VERSION_1.toString(), ecomOtpInitRequestPayload)
}
