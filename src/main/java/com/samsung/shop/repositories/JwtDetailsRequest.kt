/*
 * Sends a JWT decode request payload to the ecomm API service at API version 1 and returns the raw
 * Retrofit response.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomDecodeJwtResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomDeecodeJwtRequestPayload
import retrofit2.Response

suspend fun AccountRepository.requestJwtDetails(
    ecomDeecodeJwtRequestPayload: EcomDeecodeJwtRequestPayload
): Response<EcomDecodeJwtResponsePayload> {
    // The suspend call has to run inside a coroutine; any HTTP error shows up in the returned
    // response for the caller to inspect.
    return ecommApiService.decodeJwt(EcomAPIVersion.API_VERSION_1.toString(),
        ecomDeecodeJwtRequestPayload)
}
