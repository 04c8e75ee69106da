package com.samsung.shop.data.model.profile

import com.google.gson.s.c

data class ProfileSummary(
    @c("user_info")
    var userInfo: UserInfo,
    @c("carts")
    var carts: Carts,
    @c("wishlists")
    var wishlists: Wishlists,
    @c("vouchers")
    var vouchers: Vouchers,
    @c("orders")
    var orders: Orders,
) {
    data class UserInfo(
        @c("first_name") var firstName: String,
        @c("last_name") var lastName: String,
        @c("email_address") var emailAddress: String,
        @c("phone_number") var phoneNumber: String
    )

    /**
     * Live and completed orders are counted separately, each in its own wrapper holding a single
     * count.
     */
    data class Orders(
        @c("live_order") var liveOrder: LiveOrder,
        @c("completed_order") var completedOrder: CompletedOrder
    )

    data class LiveOrder(@c("count") var count: Int)
    data class CompletedOrder(@c("count") var count: Int)

    data class Carts(@c("count") var count: Int)

    data class Wishlists(@c("count") var count: Int)

    data class Vouchers(@c("count") var count: Int)
}
