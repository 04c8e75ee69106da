/*
 * Sends one catalogue search as a GET. Free-form parameters come from the map, and the fixed
 * company, app id, app type, region and locale parameters are appended to them.
 */
package com.samsung.shop.data.network

import com.samsung.ecomm.api.krypton.KryptonApi
import com.samsung.ecomm.api.krypton.model.KryptonSearchHitsRoot
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The catalogue search: the hits (products and categories) for the query string in the query map. */
interface SearchApiService {

    /**
     * encoded = true inserts prefix as it is. A prefix such as "a/b" adds two path segments
     * instead of becoming a%2Fb.
     */
    @GET("{prefix}/search")
    suspend fun searchCatalog(
        @Path(value = "prefix", encoded = true) prefix: String,
        @QueryMap query: Map<String, String>,
        @Query(KryptonApi.KEY_COMPANY_ID) companyId: String,
        @Query("appId") appId: String,
        @Query("appType") appType: String,
        @Query("region") region: String,
        @Query(KryptonApi.KEY_LOCALE) locale: String
    ): Response<KryptonSearchHitsRoot>
}
