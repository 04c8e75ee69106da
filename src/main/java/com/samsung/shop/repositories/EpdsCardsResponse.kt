package com.samsung.shop.repositories

import com.samsung.shop.adapters.epds.EpdsDataModel
import retrofit2.Response

// Hands back the already fetched coupons response unchanged
suspend fun AccountRepository.getEpdsCardsResponse(
    couponsResponse: Response<List<EpdsDataModel>>
): Response<List<EpdsDataModel>> {
    // No request is made here, so the caller owns fetching, and any error status passes through as
    // is.
    return couponsResponse
}
