package com.samsung.shop.repositories

import com.samsung.ecomm.api.krypton.model.KryptonSearchHitsRoot
import com.samsung.shop.data.network.SafeApiRequest
import com.samsung.shop.data.network.SearchApiService

/** Searches the catalogue for the search screens. */
class SearchFragmentRepository(private val search: SearchApiService) : SafeApiRequest() {

    /**
     * The hits for the query map's query string; a refused call throws ApiExceptionError (with the
     * server's error code) or IOException.
     */
    suspend fun searchCatalog(
        prefix: String,
        query: Map<String, String>,
        companyId: String,
        appId: String,
        appType: String,
        region: String,
        locale: String
    ): KryptonSearchHitsRoot? =
        apiRequestWithErrorCode { search.searchCatalog(prefix, query, companyId, appId, appType, region, locale) }
}
