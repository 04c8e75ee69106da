/*
 * Verifies an OTP number by sending the stored payload, with the version-2 string, to the
 * repository's verifyOtpNumber endpoint.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomOtpNumberVerifyRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse
import retrofit2.Response

class VerifyLoginAndUpdateProfileCall(
    private val repository: AccountRepository,
    private val payload: EcomOtpNumberVerifyRequestPayload
) {
    /**
     * Its payload type differs from VerifyLoginCall's, though both return EcomOtpVerifyResponse.
     */
    suspend operator fun invoke(): Response<EcomOtpVerifyResponse> =
        repository.ecommApiService
            .verifyOtpNumber(EcomAPIVersion.API_VERSION_2.toString(), payload)
}
