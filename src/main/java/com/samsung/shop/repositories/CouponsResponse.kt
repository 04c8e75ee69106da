/*
 * Suspending call that fetches coupons at API version 4, returning the raw Response.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsResponsePayload
import retrofit2.Response

internal suspend fun AccountRepository.getCouponsResponse(): Response<EcomGetCouponsResponsePayload> {
    // An empty Any instance is sent as the second argument.
    return ecommApiService.getCoupons(EcomAPIVersion.API_VERSION_4.toString(), Any())
}
