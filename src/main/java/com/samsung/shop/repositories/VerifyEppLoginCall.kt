/*
 * Sends the stored payload, with the version-2 string, to the repository's EPP OTP verification
 * endpoint.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse
import retrofit2.Response

class VerifyEppLoginCall(
    private val repository: AccountRepository,
    private val payload: EcomOtpVerifyRequestPayload
) {
    /**
     * It has the same payload and response types as VerifyLoginCall, but it uses a different
     * endpoint and version.
     */
    suspend operator fun invoke(): Response<EcomOtpVerifyResponse> =
        repository.ecommApiService
            .verifyEppOtp(EcomAPIVersion.API_VERSION_2.toString(), payload)
}
