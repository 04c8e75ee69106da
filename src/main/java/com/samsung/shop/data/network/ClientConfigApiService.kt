/*
 * Fetches the start-client configuration as a raw ResponseBody, leaving parsing to the caller. All
 * four query values are non-null strings, so each is always sent.
 */
package com.samsung.shop.data.network

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The start-client configuration of a country, app version, locale and store. */
interface ClientConfigApiService {

    @GET("{version}/mobile/get-client-configs")
    suspend fun fetchClientConfig(
        @Path("version") version: String,
        @Query("country_code") countryCode: String,
        @Query("app_version_code") appVersion: String,
        @Query("locale") locale: String,
        @Query("store") storeId: String
    ): Response<ResponseBody>
}
