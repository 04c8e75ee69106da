package com.samsung.shop.data.model.pdp.response

import com.google.gson.s.c
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateLinearResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductExpanded

/**
 * The skus map allows null payload values, so readers must handle a key present with no payload;
 * expanded is null when absent.
 */
data class AddOnProductsResponse(
    @c("currency")
          var currency: String,
    @c("category")
          var category: String,
    @c("skus")
          var skus: Map<String, EcomSyndicateLinearResponsePayload?>,
    @c("expanded")
          var expanded: EcomSyndicateProductExpanded? = null
)
