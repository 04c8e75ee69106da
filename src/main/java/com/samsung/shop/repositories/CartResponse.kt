/*
 * Suspending call that fetches a cart by id from the API at version 4. The raw Response is
 * returned.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4
import retrofit2.Response

internal suspend fun AccountRepository.getCartResponse(cartId: String): Response<EcomShoppingCart4>  {
    return ecommApiService.getCart(EcomAPIVersion.API_VERSION_4.toString(), cartId, false);
}
