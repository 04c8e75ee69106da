package commerce.foundation.state.flags

/**
 * Which screens must reload their data from the server when next shown; the account engine sets
 * them when the account or its promotions change.
 */
object FeatureFlags {
    var refreshHomeData = false
        private set
    var refreshOfferData = false
        private set
    var refreshCartData = false
        private set
    var refreshWishlistData = false
        private set
    var refreshProfileData = false
        private set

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
