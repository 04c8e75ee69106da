package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ssoapi.payload.SSOAuthRequestPayload
import com.samsung.ecom.net.ssoapi.payload.SSOAuthResponsePayload
import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint
import shop.sdk.net.sso.auth.payload.SSOAuthPayloadBuilder
import retrofit2.Response

/**
 * Suspending call that requests a JWT from the SSO endpoint at API version 3. The caller's payload
 * is not sent as given: SSOAuthPayloadBuilder combines it with the environment from
 * KryptonStartClientEndPoint, and only the built result goes out. The raw Retrofit Response comes
 * back for the caller to inspect.
 */
internal suspend fun AccountRepository.generateJwtTokenResponse(ssoAuthRequestPayload: SSOAuthRequestPayload): Response<SSOAuthResponsePayload> {
    // The request payload is rebuilt for the current environment before it is sent
    val payload = SSOAuthPayloadBuilder(ssoAuthRequestPayload, KryptonStartClientEndPoint.getEnvironment()).build()
    // Version 3 is used here, while the cart and coupon calls use version 4.
    return ecommApiService.generateJwtToken(EcomAPIVersion.API_VERSION_3.toString(), payload)
}
