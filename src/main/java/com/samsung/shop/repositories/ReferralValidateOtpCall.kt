/*
 * Validates a referral OTP by sending the identity id and the payload, with the version-1 string,
 * to the repository's API service.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateResponsePayload
import retrofit2.Response

class ReferralValidateOtpCall(
    private val repository: AccountRepository,
    private val identityId: String,
    private val payload: EcomOtpValidateRequestPayload
) {
    /**
     * The identityId travels beside the payload as its own argument.
     */
    suspend operator fun invoke(): Response<EcomOtpValidateResponsePayload> =
        repository.ecommApiService
            .validateReferralOtp(EcomAPIVersion.API_VERSION_1.toString(), identityId, payload)
}
