/*
 * Fetches the wishlist through the sync repository and logs when done.
 */
package com.samsung.shop.viewmodels

import android.util.Log

internal suspend fun AccountsViewModel.syncWishList() {
    userAccountSyncRepository.fetchWishlist()
    Log.i(tag, "SyncJob -User- Fetching wishlist is completed")
}
