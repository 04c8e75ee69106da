/*
 * Suspending call that asks the API, at version 1 unlike the cart calls, whether a device model
 * qualifies for a promotion. The nullable payload is passed through unchanged.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionCheckEligibilityRequestPayload
import retrofit2.Response

internal suspend fun AccountRepository.checkPromoEligibilityResponse(deviceModel:String,payload: EcomRedemptionCheckEligibilityRequestPayload?): Response<EcomCheckPromoEligibilityResponsePayload> = ecommApiService.checkPromoEligibility(EcomAPIVersion.API_VERSION_1.toString(), deviceModel, payload)
