/*
 * Gson request body for exchange offers; pincode is sent as postal_code and storeId as store_id.
 */
package com.samsung.shop.data.model.pdp

import com.google.gson.annotations.SerializedName

class ExchangeOfferRequestPayload(
    @SerializedName("postal_code")
    val pincode: String?,
    val sku: String?, @SerializedName("store_id") val storeId: String?
)
