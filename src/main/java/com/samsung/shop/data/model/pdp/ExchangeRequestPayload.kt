/*
 * Mutable Gson payload for an exchange request; pincode is sent as postal_code, and only
 * deviceInfo must be non-null.
 */
package com.samsung.shop.data.model.pdp

import com.google.gson.annotations.SerializedName

data class ExchangeRequestPayload(
    @SerializedName("device_id")
    var deviceId: String?,
    @SerializedName("offer_id")
    var offerId: String?,
    @SerializedName("postal_code")
    var pincode: String?,
    @SerializedName("sku")
    var sku: String?,
    @SerializedName("device_info")
    var deviceInfo: ExchangeDeviceInfo
)
