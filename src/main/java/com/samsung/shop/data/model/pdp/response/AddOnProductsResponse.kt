/*
 * Maps an add-on products JSON response through Gson annotations, carrying currency, category and
 * a map whose payload values may be null.
 */
package com.samsung.shop.data.model.pdp.response

import com.google.gson.annotations.SerializedName
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateLinearResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductExpanded

/**
 * Only expanded is optional, defaulting to null.
 */
data class AddOnProductsResponse(
    @SerializedName("currency")
          var currency: String,
    @SerializedName("category")
          var category: String,
    @SerializedName("skus")
          var skus: Map<String, EcomSyndicateLinearResponsePayload?>,
    @SerializedName("expanded")
          var expanded: EcomSyndicateProductExpanded? = null
)
