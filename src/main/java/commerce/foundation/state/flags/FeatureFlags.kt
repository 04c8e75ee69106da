/*
 * Keeps one process-wide boolean per screen, all false when the object first loads. Each setter
 * simply overwrites its flag, so setting true twice is the same as once, and a later false cancels
 * a pending refresh.
 */
package commerce.foundation.state.flags

/**
 * Which screens must reload their data from the server when next shown; the account engine sets
 * them when the account or its promotions change.
 */
object FeatureFlags {
    private var refreshHomeData = false
    private var refreshOfferData = false
    private var refreshCartData = false
    private var refreshWishlistData = false
    private var refreshProfileData = false

    @JvmStatic
    fun setRefreshHomeData(value: Boolean) { refreshHomeData = value }

    @JvmStatic
    fun setRefreshOfferData(value: Boolean) { refreshOfferData = value }

    @JvmStatic
    fun setRefreshCartData(value: Boolean) { refreshCartData = value }

    @JvmStatic
    fun setRefreshWishlistData(value: Boolean) { refreshWishlistData = value }

    @JvmStatic
    fun setRefreshProfileData(value: Boolean) { refreshProfileData = value }
}
