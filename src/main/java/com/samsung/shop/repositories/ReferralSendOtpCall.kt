/*
 * Sends a referral OTP request by passing the stored payload and the version-1 string to the
 * repository's API service.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendResponsePayload
import retrofit2.Response

class ReferralSendOtpCall(
    private val repository: AccountRepository,
    private val payload: EcomOtpSendRequestPayload
) {
    /**
     * Each invocation issues a fresh request, and nothing is cached.
     */
    suspend operator fun invoke(): Response<EcomOtpSendResponsePayload> =
        repository.ecommApiService.sendReferralOtp(EcomAPIVersion.API_VERSION_1.toString(), payload)

}
