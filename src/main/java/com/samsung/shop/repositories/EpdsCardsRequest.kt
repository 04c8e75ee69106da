/*
 * Fetches EPDS cards of one card type through the public API service and returns the unwrapped
 * Retrofit response, so callers must check its status.
 */
package com.samsung.shop.repositories

import com.samsung.shop.adapters.epds.EpdsDataModel
import retrofit2.Response

suspend fun AccountRepository.requestEpdsCards(cardType: String): Response<List<EpdsDataModel>> {
    return ecommPublicApiService.getEpdsCards(cardType)
}
