/*
 * Suspending call that posts the cart payload to the add-to-cart endpoint under API version 4. It
 * returns the raw Retrofit Response, so callers check success and body.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayloadV4
import retrofit2.Response

internal suspend fun AccountRepository.addToCartResponse(payload: EcomShoppingCartServicePayloadV4): Response<EcomShoppingCart4> = ecommApiService.addToCart(EcomAPIVersion.API_VERSION_4.toString(), payload)
