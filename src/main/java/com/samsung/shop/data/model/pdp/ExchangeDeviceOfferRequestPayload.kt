/*
 * Request body for an exchange offer lookup, in which Gson writes snake_case keys for postal code,
 * offer ids and store id.
 */
package com.samsung.shop.data.model.pdp

import com.google.gson.annotations.SerializedName

class ExchangeDeviceOfferRequestPayload constructor(
    @SerializedName("postal_code") val pincode: String?,
    @SerializedName("offer_ids") val offerIdList: MutableList<String?>,
    val sku: String?,
    val imei: String?,
    @SerializedName("store_id") val storeId: String?
) {
}
