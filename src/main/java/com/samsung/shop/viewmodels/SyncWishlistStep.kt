/*
 * Fetches the wishlist through the sync repository as a sync step, then logs completion.
 */
package com.samsung.shop.viewmodels

import android.util.Log

internal suspend fun AccountsViewModel.syncWishlistStep() {
    userAccountSyncRepository.fetchWishlist()
    Log.i(tag, "SyncJob -User- Fetching wishlist is completed")
}
