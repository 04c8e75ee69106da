/*
 * Gson request body naming the login type and user ID for a store lookup.
 */
package com.samsung.shop.data.model.common

import com.google.gson.annotations.SerializedName

class GetStoresRequestPayload {
    @SerializedName("login_type")
    var loginType: String? = null

    @SerializedName("user_id")
    var userId: String? = null
}
