/*
 * Holds an offer's name, id and delayed-gratification value, read from JSON whose snake_case keys
 * Gson maps to these fields.
 */
package com.samsung.shop.data.model.pdp

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null.
 */
class ProductOffersResponsePayload(

    var name : String? = null,

    @SerializedName("offer_id")
    @Suppress("CanBePrimaryConstructorProperty")
    var offerId : String? = null,

    @SerializedName("delayed_gratification")
    @Suppress("CanBePrimaryConstructorProperty")
    var delayedGratification : String? = null
)
