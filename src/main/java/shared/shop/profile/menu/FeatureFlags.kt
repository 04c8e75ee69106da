/*
 * String constants that name the profile menu entries, each matching an id in the remote menu
 * config. The second group are aliases that point at the same strings, so a comparison through
 * either name matches. Vouchers have two keys, which point to two different ids.
 */
package shared.shop.profile.menu

/**
 * The ids of the profile menu's entries in the remote config's "profile_menu_config" (one JSON
 * object per entry: id, display_name, subtitle, image_url, action), under the names the profile
 * page and the account rows use.
 */
object FeatureFlags {
    const val MY_PROFILE_MANAGE_ADDRESS = "my_profile_manage_address"
    const val MY_PROFILE_SC_CLUB = "my_profile_sc_club"
    const val MY_PROFILE_TRACK_ORDERS = "my_profile_track_orders"
    const val MY_PROFILE_WISHLIST = "my_profile_wishlist"
    const val MY_PROFILE_VOUCHERS = "my_profile_vouchers"
    const val MY_PROFILE_MILESIGN_WALLET_CASHBACK = "my_profile_milesign_wallet_cashback"
    const val MY_PROFILE_RECENTLY_VIEWED = "my_profile_recently_viewed"
    const val MY_PROFILE_REQUESTED_REPAIRS = "my_profile_requested_repairs"
    const val MY_PROFILE_REFER_A_FRIEND = "my_profile_refer_a_friend"

    /**
     * Each const alias is compiled to the same string literal as its target, so changing an id
     * above also changes its alias.
     */
    const val voucherPrimaryKey = MY_PROFILE_VOUCHERS
    const val voucherSecondaryKey = MY_PROFILE_MILESIGN_WALLET_CASHBACK
    const val trackOrderKey = MY_PROFILE_TRACK_ORDERS
    const val addressKey = MY_PROFILE_MANAGE_ADDRESS
    const val sclubKey = MY_PROFILE_SC_CLUB
    const val wishlistKey = MY_PROFILE_WISHLIST
    const val referralsKey = MY_PROFILE_REFER_A_FRIEND
    const val productsKey = MY_PROFILE_RECENTLY_VIEWED
    const val repairKey = MY_PROFILE_REQUESTED_REPAIRS
}
