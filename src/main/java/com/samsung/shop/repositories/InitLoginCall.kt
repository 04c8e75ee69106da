/*
 * Sends one OTP init request, passing the stored payload and the version-1 string to the
 * repository's API service.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitResponse
import retrofit2.Response

class InitLoginCall(
    private val repository: AccountRepository,
    private val payload: EcomOtpInitRequestPayload
) {
    /**
     * A non-2xx status comes back as a Response rather than as an exception.
     */
    suspend operator fun invoke(): Response<EcomOtpInitResponse> =
        repository.ecommApiService.initOtp(EcomAPIVersion.API_VERSION_1.toString(), payload)
}
