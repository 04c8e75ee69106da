package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.shop.data.model.profile.ProfileSummary
import retrofit2.Response

/***
 * Requests a response which contains the summary of a user for the given items
 */
suspend fun AccountRepository.requestProfileSummary(profileSummaryItems: List<String>) : Response<ProfileSummary> {
    // Items go as one comma-joined value, e.g. ["a","b"] becomes "a,b", and an empty list sends
    // "".
    return ecommPublicApiService.getProfileSummary(EcomAPIVersion.API_VERSION_4.toString(),
        profileSummaryItems.joinToString(","))
}
