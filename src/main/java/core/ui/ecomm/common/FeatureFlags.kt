package core.ui.ecomm.common

/** The keys of the profile screen's sections that the side menu opens directly. */
object FeatureFlags {
    @JvmStatic
    fun getSmartClubKey(): String = "smart_club"

    @JvmStatic
    fun getMyOrdersKey(): String = "my_orders"
}
