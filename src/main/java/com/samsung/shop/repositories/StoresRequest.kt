/*
 * Posts a stores request payload to the ecomm API service at API version 1 and hands back the
 * Retrofit response.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.shop.data.model.common.GetStoresRequestPayload
import com.samsung.shop.data.model.common.GetStoresResponsePayLoad
import retrofit2.Response

suspend fun AccountRepository.requestStores(
        getStoresRequestPayload: GetStoresRequestPayload
): Response<GetStoresResponsePayLoad> {
    // The payload is forwarded unchanged; this function neither validates nor adjusts it before
    // the suspend call.
    return ecommApiService.getStores(EcomAPIVersion.API_VERSION_1.toString(),
            getStoresRequestPayload)
}
