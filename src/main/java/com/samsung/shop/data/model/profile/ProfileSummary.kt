/*
 * Models a profile summary read by Gson from snake_case JSON keys: user contact details plus
 * counts for carts, wishlists, vouchers and orders.
 */
package com.samsung.shop.data.model.profile

import com.google.gson.annotations.SerializedName

data class ProfileSummary(
    @SerializedName("user_info")
    var userInfo: UserInfo,
    @SerializedName("carts")
    var carts: Carts,
    @SerializedName("wishlists")
    var wishlists: Wishlists,
    @SerializedName("vouchers")
    var vouchers: Vouchers,
    @SerializedName("orders")
    var orders: Orders,
) {
    /**
     * All four contact fields are non-null Strings.
     */
    data class UserInfo(
        @SerializedName("first_name") var firstName: String,
        @SerializedName("last_name") var lastName: String,
        @SerializedName("email_address") var emailAddress: String,
        @SerializedName("phone_number") var phoneNumber: String
    )

    /**
     * Orders splits its count into live and completed, each wrapped in its own object.
     */
    data class Orders(
        @SerializedName("live_order") var liveOrder: LiveOrder,
        @SerializedName("completed_order") var completedOrder: CompletedOrder
    )

    /**
     * Each count sits in a one-field object, matching a nested JSON object holding count.
     */
    data class LiveOrder(@SerializedName("count") var count: Int)
    data class CompletedOrder(@SerializedName("count") var count: Int)

    data class Carts(@SerializedName("count") var count: Int)

    data class Wishlists(@SerializedName("count") var count: Int)

    data class Vouchers(@SerializedName("count") var count: Int)
}
