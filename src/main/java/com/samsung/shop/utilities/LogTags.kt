/*
 * Constant log tags. getTag and tag return the same shop tag, and getAccountTag returns the
 * account tag.
 */
package com.samsung.shop.utilities

/** Log tags of the shop screens and the account engine. */
object LogTags {
    const val sync = "SyncJob"
    const val accountsViewModel = "AccountsViewModel"
    private const val shop = "Shop"
    private const val account = "Account"

    @JvmStatic
    fun getTag(): String = shop

    @JvmStatic
    fun tag(): String = shop

    @JvmStatic
    fun getAccountTag(): String = account
}
