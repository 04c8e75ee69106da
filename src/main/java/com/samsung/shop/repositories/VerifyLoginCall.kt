/*
 * Verifies a login OTP by sending the stored payload, with the version-3 string, to the
 * repository's verifyOtp endpoint.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse
import retrofit2.Response

class VerifyLoginCall(
    private val repository: AccountRepository,
    private val payload: EcomOtpVerifyRequestPayload
) {
    /**
     * It uses version 3, unlike the version-2 EPP and number verify calls.
     */
    suspend operator fun invoke(): Response<EcomOtpVerifyResponse> =
        repository.ecommApiService
            .verifyOtp(EcomAPIVersion.API_VERSION_3.toString(), payload)
}
