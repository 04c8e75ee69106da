/*
 * Mutable holder for an exchanged device's details. Gson maps each annotated field from its JSON
 * key, and these fields stay null until they are set.
 */
package com.samsung.shop.data.model.pdp

import com.google.gson.annotations.SerializedName

class ExchangeDeviceInfo {
    @SerializedName("brand")
    var brand: String? = null

    @SerializedName("category")
    var category: String? = null

    @SerializedName("external_attributes")
    var externalAttribute: ExternalAttribute? = null

    @SerializedName("imei")
    var imei: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("product_condition")
    var productCondition: String? = null

    @SerializedName("series")
    var series: String? = null

    @SerializedName("variant")
    var variant: String? = null

    /**
     * This field has no SerializedName, so Gson matches it by its own field name, and it starts as
     * an empty list rather than null.
     */
    var availableVaraints: List<String> = emptyList()
}
